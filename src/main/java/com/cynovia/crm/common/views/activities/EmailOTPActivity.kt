/*
 * Shows the screen where the user types a code sent to an email address, and sends that code for
 * the flow chosen by the screenType extra. getLayoutId builds the binding, and init then uses it
 * to set texts, listeners and the delayed enabling of resend. A completed code goes to
 * verifyUpdateEmailOTP or verifyAddEmailOTP. Each starts a ProfileViewModel call and observes its
 * LiveData with a listener class that ends the screen on success. requestEmailOtp asks for a new
 * code and handles that reply inline. The caller reads the outcome from the email_otp_result extra
 * of the activity result.
 */
package com.cynovia.crm.common.views.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.PopupLayoutBinding
import api.ApiFactory
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.AddEmailRequest
import com.cynovia.crm.common.model.request.Channel
import com.cynovia.crm.common.model.request.EmailOTPRequest
import com.cynovia.crm.common.model.request.newemailupdate.NewEmailUpdateRequestModal
import com.cynovia.crm.common.model.request.UpdateEmailRequest
import com.cynovia.crm.common.model.response.EmailOtpResponse
import com.cynovia.crm.common.repositories.ResponseObserver
import com.cynovia.crm.common.view_models.LiveDataResponsePoster
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import com.cynovia.crm.indonesia.views.activities.InfoActivity

class EmailOTPActivity : BaseActivity() {

    val paymentPinViewModel: PaymentPinViewModel by viewModels()
    /**
     * Read from the "screenType" extra in init. It stays null when there are no extras, and null
     * takes the else branches, so the add-email path is used.
     */
    var screenType: EmailScreen? = null
    lateinit var binding: PopupLayoutBinding
    @JvmField
    var emailAddress: String = ""
    /**
     * Created in init only when still null; each request method checks it and does nothing without
     * it.
     */
    var profileViewModel: ProfileViewModel? = null
    override fun init() {
        setLoading(false)
        setTitleText(S4_2.p("sh_we_sent_you_code"))
        if (profileViewModel == null) profileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // Without extras, screenType and emailAddress keep their defaults and the subtitle is not
        // set.
        intent.extras?.let { extras ->
            screenType = extras.getSerializable("screenType") as EmailScreen?
            emailAddress = intent.getStringExtra("emailAddress").toString()
            val isVerified = intent.getBooleanExtra("verificationStatus", false)
            (binding.navigationView as TextView).text = S4_2.p("sh_verify_email_otp_subttl", AppUtils.maskEmail(emailAddress) ?: "")
            // FORGOT_PAYMENT_PIN overwrites the title and subtitle set just above, so this check
            // must stay after them.
            if (screenType == EmailScreen.FORGOT_PAYMENT_PIN) {
                setTitleText(S4_2.p("sh_validate_user"))
                (binding.navigationView as TextView).text = S4_2.p("sh_email_otp_sent_to", AppUtils.maskEmail(emailAddress) ?: "")
            }
        }
        (binding.stationName as TextView).text = S4_2.p("sh_didnt_recieve")
        (binding.distance as TextView).text = S4_2.p("sh_otp_resend")
        val resendView = binding.distance as TextView
        // OR-ing the flag keeps the existing paint flags and adds the underline.
        resendView.paintFlags = resendView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        (binding.address as MaterialButton).text = S4_2.p("sh_submit")
        // Resend and submit both start disabled. The delayed post further down re-enables resend
        // only; OtpInputWatcher enables submit once six digits are typed.
        setViewEnabled(binding.distance as TextView, false)
        setViewEnabled(binding.address as MaterialButton, false)

        (binding.navigateTxt as CustomOtpView).requestFocus()
        setupNetworkLiveData(ScreenActionHandler(this, 3))

        (binding.navigateTxt as CustomOtpView).setOtpCompletionListener(OtpInputWatcher(this, 1))
        (binding.navigateTxt as CustomOtpView).setOtpCompletionListener {
            // Every screen but FORGOT_PAYMENT_PIN sends the entered code. PROFILE_EDIT (an email
            // is already stored) goes to verifyUpdateEmailOTP, not to the PROFILE_EDIT branch of
            // verifyAddEmailOTP; every other screen adds the email.
            when (screenType) {
                EmailScreen.FORGOT_PAYMENT_PIN -> {

                }
                EmailScreen.PROFILE_EDIT -> {
                    verifyUpdateEmailOTP(it)
                }
                else -> {
                    verifyAddEmailOTP(it)
                }
            }
        }

        (binding.distance as TextView).setOnClickListener { requestEmailOtp() }
        // Submit sends the entered code: add, update, or update with the PIN (EmailOtpClickListener).
        (binding.address as MaterialButton).setOnClickListener(EmailOtpClickListener(this, 1))

        // Re-enables resend after resendTimerSeconds seconds, converted to milliseconds; for
        // example, a value of 30 gives a 30000 ms delay.
        Handler().postDelayed({ setViewEnabled(binding.distance as TextView, true) }, resendTimerSeconds * 1000L)
        (binding.navigateTxt as CustomOtpView).accessibilityDelegate = object : View.AccessibilityDelegate() {
            // Returning false for ACTION_CLICK leaves an accessibility click on the code view
            // unhandled; every other action takes the default path.
            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    false
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }

        // Back is handled here instead of by the default finish, so the caller gets
        // RESULT_CANCELED with "Error". Compare "Success" from onEmailVerified and
        // UpdateNewEmailCallListener, and lowercase "error" sent with RESULT_OK when the code
        // limit is hit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val resultIntent = Intent()
                resultIntent.putExtra("email_otp_result", "Error")
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
            }
        })
    }

    /**
     * Builds the request for the current screen type, starts it on profileViewModel and observes
     * the matching LiveData with a listener that hides the progress bar and decides the outcome;
     * FORGOT_PAYMENT_PIN sends nothing.
     */
    private fun verifyAddEmailOTP(token: String?) {
        when (screenType) {
            EmailScreen.PROFILE_EDIT -> {
                val intent = UpdateEmailRequest()
                // An absent stored customer gives an empty internalId rather than stopping the
                // request.
                val customer = AppPreferences.getCustomer()
                intent.internalId = customer?.internalId ?: ""
                // The PIN handed over by EmailActivity.
                intent.currentPaymentPin = logTag
                intent.entityValue = emailAddress
                intent.token = token
                if (intent != null) {
                    if (profileViewModel != null) {
                        profileViewModel!!.updateEmailLiveData(intent)
                        // The observer is attached after the call starts, to the LiveData the view
                        // model holds at that point. This activity is the lifecycle owner, so
                        // delivery stops once the screen is destroyed.
                        profileViewModel!!.updateEmailLiveData?.observe(this, FunctionObserver(UpdateEmailCallListener(this), 5))

                    }
                }

            }

            EmailScreen.FORGOT_PAYMENT_PIN -> {
            }

            else -> {
                // Every screen type other than PROFILE_EDIT and FORGOT_PAYMENT_PIN, including a
                // null one, adds the email with the entered code.
                val intent = AddEmailRequest()
                intent.entityValue = emailAddress
                intent.token = token
                intent.verificationType = "Post"

                if (intent != null) {
                    if (profileViewModel != null) {
                            profileViewModel!!.fetchAddEmailLiveData(intent)
                            profileViewModel!!.addEmailLiveData?.observe(this, FunctionObserver(AddEmailCallListener(this), 5))

                    }
                }
            }
        }
    }

    /**
     * Sends the code for a changed address when the screen is PROFILE_EDIT; for any other type it
     * does nothing.
     */
    private fun verifyUpdateEmailOTP(token: String) {
        when (screenType) {
            EmailScreen.PROFILE_EDIT -> {
                // The stored session token, brand and device id, the stored and the new address,
                // and the PIN handed over by EmailActivity. The code goes as a query parameter.
                val intent = NewEmailUpdateRequestModal(
                    AppPreferences.prefs.getString("authToken", "") ?: "",
                    AppPreferences.prefs.getString("brand", ApiConfig.brandName) ?: "",
                    AppPreferences.prefs.getString("deviceId", "") ?: "",
                    "EMAIL",
                    AppPreferences.prefs.getString("userEmail", "") ?: "",
                    emailAddress,
                    logTag
                )
                if (intent != null) {
                    if (profileViewModel != null) {
                        // The code is passed apart from the request model, and the listener gets
                        // emailAddress so it can store the new address on success.
                        profileViewModel!!.newEmailUpdateLiveData(intent, token)
                        profileViewModel!!.updateNewEmailLiveData?.observe(this, FunctionObserver(UpdateNewEmailCallListener(this, emailAddress), 5))
                    }
                }

            }
            else -> {}
        }
    }
    /**
     * Asks for a fresh code for emailAddress through a single EMAIL channel, then handles the
     * reply on this screen rather than in a listener class.
     */
    fun requestEmailOtp() {

        val intent = EmailOTPRequest()
        intent.entityType = "email"
        intent.entityValue = emailAddress
        val channelModal = Channel()
        channelModal.type = "EMAIL"
        channelModal.value = emailAddress
        val channelList = ArrayList<Channel>()
        channelList.add(channelModal)
        intent.channels = channelList
        if (intent != null) {
            if (profileViewModel != null) {
                // A new MutableLiveData replaces the old one before the call, so the observer
                // attached below never sees a reply from an earlier request.
                profileViewModel!!.emailOTPLiveData = MutableLiveData()
                // Without a repository no call is made, but the observer is still attached; with
                // nothing posted, it never runs.
                if (profileViewModel!!.repository != null) {
                    // The request runs on the io scheduler, and its result is delivered on the main
                    // thread before it reaches the LiveData.
                    ApiFactory.create(ApiConfig.apiBaseUrl, true).generateEmailOTP(intent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(LiveDataResponsePoster(profileViewModel!!.emailOTPLiveData!!, 0), 5))
                }
                profileViewModel!!.emailOTPLiveData?.observe(this, FunctionObserver({ result ->
                    val response = result as ApiResponse
                    val body = response.responseBody
                    if (body is EmailOtpResponse) {
                        // component3() is the third property of the response data class; a null or
                        // empty list means the code was sent.
                        val data = body.component3()
                        if (!data.isNullOrEmpty()) {
                            // Codes 1534 and 517 in the first entry close this screen with
                            // RESULT_OK and "error", then open the info screen for
                            // OTP_LIMIT_EXCEED; any other first entry goes to handleApiError.
                            if (data?.get(0)?.code == 1534 || data?.get(0)?.code == 517) {
                                                val intent = Intent()
                                                intent.putExtra("email_otp_result", "error")
                                                setResult(RESULT_OK, intent)
                                                finish()
                                InfoActivity.start(
                                    this@EmailOTPActivity,
                                    InfoScreens.OTP_LIMIT_EXCEED
                                )
                            }else {
                                    val status = data?.get(0)?.status
                                    handleApiError(response, false)
                            }

                        } else {
                            // Confirms with the masked address and brings up the keyboard on the
                            // code view so the user can type right away.
                            showMessage(
                                S4_2.p(
                                    "sh_otp_sent_to",
                                    AppUtils.maskEmail(emailAddress) ?: ""
                                ),
                                false
                            )
                            ViewUtils.showKeyboard(
                                this,
                                binding.navigateTxt as CustomOtpView
                            )
                        }
                    } else {
                        handleApiError(response, false)
                    }
                }, 5))

            }
        }
    }
    /**
     * Inflates the layout and looks up six required child views in turn. id always holds the view
     * being looked up, so the exception names the first missing one: a missing
     * btnSendAgainEmailOTP after btnSaveEmailOTP was found names btnSendAgainEmailOTP. On success
     * it stores the binding in both binding and viewBinding and returns 0. init reads binding, so
     * this must run first; reading the lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_email_otp, null, false)
        var id = ViewIds.btnSaveEmailOTP
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ViewIds.btnSendAgainEmailOTP
            val sendAgainView = ViewBindings.findChildViewById<TextView>(view, id)
            if (sendAgainView != null) {
                id = ViewIds.customOtpView
                val otpView = ViewBindings.findChildViewById<CustomOtpView>(view, id)
                if (otpView != null) {
                    id = ViewIds.lblSubtitleEmailOTP
                    val subtitleView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (subtitleView != null) {
                        id = ViewIds.receive_code
                        val receiveCodeView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (receiveCodeView != null) {
                            id = ViewIds.tvError
                            val errorView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (errorView != null) {
                                binding = PopupLayoutBinding(view as LinearLayout, button, sendAgainView, otpView, subtitleView, receiveCodeView, errorView, 1)
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    companion object {
        @JvmField
        var logTag: String = ""
        /**
         * Called by the add and update listeners on success. The customer and both email
         * preferences are saved only when the customer's email is non-empty, but the screen always
         * finishes with RESULT_OK and "Success".
         */
        fun onEmailVerified(activity: EmailOTPActivity, customer: Customer) {
            if (!TextUtils.isEmpty(customer.email)) {
                AppPreferences.saveCustomer(customer)
                AppPreferences.saveString("userEmail", customer.email)
                AppPreferences.saveString("userEmailMasked", AppUtils.maskEmail(customer.email))
            }

            val resultIntent = Intent()
            resultIntent.putExtra("email_otp_result", "Success")
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
