/*
 * Runs the screen where the user enters a code sent by SMS to the phone number passed in the
 * intent. getLayoutId inflates and binds the views. init then labels them, masks the number and
 * wires the listeners. It also starts a timer that reveals the resend link and starts the SMS
 * Retriever. A code arrives either by typing into the OTP view or through onMessageEvent, which
 * fills the view from an SMS; generateUpdateNumberOTP asks for a new code and routes the reply to
 * a message, the error handler or the OTP-limit screen. The casts in init show what each binding
 * field holds: balanceCycleText is the submit button, balanceAmountLabel the resend link and
 * rootLayout the OTP view.
 */
package com.cynovia.crm.common.views.activities

import android.graphics.Paint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.payload.StringPair
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.BalanceBinding
import api.ApiFactory
import config.ApiConfig
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.request.EmptyRequest
import com.cynovia.crm.common.model.response.EmailOtpResponse
import com.cynovia.crm.common.repositories.ResponseObserver
import com.cynovia.crm.common.view_models.ProfileLiveDataDispatcher
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.indonesia.views.activities.InfoActivity
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditNumberOTPActivity : BaseActivity() {

    companion object {
        /**
         * Value getLayoutId returns after it has inflated and bound the layout itself.
         */
        const val DEFAULT_RESULT = 0
    }

    lateinit var binding: BalanceBinding
    var profileViewModel: ProfileViewModel? = null
    private var otpParameter: OtpApiParameter? = null
    /**
     * Local number from the intent, without country code.
     */
    private var phoneNumber: String = ""
    /**
     * Country code digits followed by phoneNumber; this is the value sent when a new code is
     * requested.
     */
    var fullPhoneNumber: String = ""

    /**
     * Looks up seven required children in a fixed order, each only if the previous one was found.
     * id always holds the last ID tried, so when a lookup returns null the exception names that
     * view's resource. On success it builds the binding from the found views and also stores it in
     * viewBinding.
     */
    override fun getLayoutId(): Int {
            val view = layoutInflater.inflate(LayoutIds.activity_edit_number_otp, null, false)
            var id = ViewIds.btnSaveENO
            val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (button != null) {
                id = ViewIds.btnSendAgainENO
                val sendAgainText = ViewBindings.findChildViewById<TextView>(view, id)
                if (sendAgainText != null) {
                    id = ViewIds.customOtpView
                    val otpView = ViewBindings.findChildViewById<CustomOtpView>(view, id)
                    if (otpView != null) {
                        id = ViewIds.lblSubtitleENO
                        val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (subtitleText != null) {
                            id = ViewIds.logoutText
                            val logoutText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (logoutText != null) {
                                id = ViewIds.receive_code
                                val receiveCodeText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (receiveCodeText != null) {
                                    id = ViewIds.tvError
                                    val errorText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (errorText != null) {
                                        // Argument order must match BalanceBinding's constructor;
                                        // the root is cast to LinearLayout, so any other root type
                                        // throws ClassCastException.
                                        binding = BalanceBinding(
                                            view as LinearLayout, button, sendAgainText, otpView,
                                            subtitleText, logoutText, receiveCodeText, errorText
                                        )
                                        viewBinding = binding
                                        return DEFAULT_RESULT
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    override fun init() {
        setBackVisible(false)
        setTitleText(S4_2.p("sh_we_sent_you_code", null, 6))
        // Scoped to this activity, so the same ProfileViewModel survives configuration changes.
        profileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        AppPreferences.getInstance()
        otpParameter = OtpApiParameter()
        // Without extras phoneNumber and fullPhoneNumber stay empty and the subtitle and sign-out
        // texts are left unset.
        if (intent.extras != null) {
            // A missing extra gives null, which toString turns into the text "null".
            phoneNumber = intent.getStringExtra("phoneNumber").toString()
            // The first character of the country code is dropped: "+62" and "8123456789" give
            // "628123456789". The !! throws if countryInformation or its code is null.
            fullPhoneNumber = String.format("%s%s", countryInformation?.countrycode!!.substring(1), phoneNumber)

            // Mask all but the last four digits of the number without its country code
            val countryCodeLength = AppPreferences.getSelectedCountryInformation().countrycode?.substring(1)?.length
            // With "+62" the first two characters are cut, so "628123456789" becomes "8123456789".
            // The regex then replaces every word character followed by at least four more, giving
            // "xxxxxx6789"; with no country code the text is empty.
            val localNumber = if (countryCodeLength != null) fullPhoneNumber.substring(countryCodeLength) else ""
            (binding.balanceAmountValue as TextView).text = S4_2.p("sh_email_otp_sub_heading", Regex("\\w(?=\\w{4})").replace(localNumber, "x"), 4)
            (binding.balanceVolumeLabel as TextView).text = S4_2.p("sh_MobileChangeSignoutInfo", null, 6)

        }

        (binding.balanceVolumeValue as TextView).text = S4_2.p("sh_didnt_recieve", null, 6)
        (binding.balanceAmountLabel as TextView).text =  S4_2.p("sh_otp_resend", null, 6)
        // Underlined so the resend text reads as a link.
        val sendAgainText = binding.balanceAmountLabel as TextView
        sendAgainText.paintFlags = sendAgainText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        (binding.balanceCycleText as MaterialButton).text =  S4_2.p("sh_submit", null, 6)



        // The resend link starts disabled; UpdateView enables it when the delayed task below runs.
        setViewEnabled(binding.balanceAmountLabel as TextView, false)

        // Submit is enabled once six digits are typed (OtpInputWatcher) or onMessageEvent parses an
        // OTP from an SMS.
        setViewEnabled(binding.balanceCycleText as MaterialButton, false)
        (binding.rootLayout as CustomOtpView).requestFocus()

        // Network state changes are handed to ScreenActionHandler with this activity.
        setupNetworkLiveData(ScreenActionHandler(this, 1))

        (binding.rootLayout as CustomOtpView).setOtpCompletionListener(OtpInputWatcher(this, 0))

        // Send again
        (binding.balanceAmountLabel as TextView).setOnClickListener {
            generateUpdateNumberOTP()
        }

        (binding.balanceCycleText as MaterialButton).setOnClickListener(EditNumberOtpClickListener(this, 1))
        // Send again button will be activated after this.
        Handler().postDelayed({ UpdateView().run() }, (timeoutSeconds * 1000).toLong())

        // Started here so an SMS that arrives before the user types can fill the code.
        startSMSRetriever()

        (binding.rootLayout as CustomOtpView).setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            // Reports the custom OTP view as an editable EditText, so accessibility services treat
            // it as a text field.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = "android.widget.EditText"
                info.isEditable = true
            }
        })
    }

    /**
     * Requests a new code for fullPhoneNumber. The call runs on an IO thread and delivers its
     * result on the main thread to ProfileLiveDataDispatcher; the observer added below reacts
     * through personalData.
     */
    fun generateUpdateNumberOTP() {
        // personalData is replaced before each request, so observers from earlier taps stay on the
        // old instance and do not react to this reply.
        profileViewModel?.let { viewModel ->
            viewModel.personalData = MutableLiveData()
            // With no repository no request is sent, yet the observer below is still attached.
            if (viewModel.repository != null) {
                ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                    .generateUpdateNumberOTP(EmptyRequest(), fullPhoneNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseObserver(ProfileLiveDataDispatcher(viewModel, 2), 6))
            }
        }
        profileViewModel?.personalData?.observe(
            this, FunctionObserver({ response ->
                val webResponse = (response as ApiResponse).responseBody
                // Only an EmailOtpResponse is examined; any other body goes to handleApiError.
                if (webResponse is EmailOtpResponse) {
                    if (webResponse.error != null && webResponse.error!!.isNotEmpty()) {
                        // Only the first error is checked: code 517 or 1534 closes this screen and
                        // opens the OTP-limit info screen; any other code, or a null code, goes to
                        // handleApiError.
                        if (webResponse.error!![0].code != null && webResponse.error!![0].code == 517) {
                            finish()
                            InfoActivity.start(this,  InfoScreens.OTP_LIMIT_EXCEED)
                        } else if (webResponse.error!![0].code != null && webResponse.error!![0].code == 1534) {
                            finish()
                            InfoActivity.start(this,  InfoScreens.OTP_LIMIT_EXCEED)
                        } else {
                            webResponse.error!![0].status
                            handleApiError(response, false)
                        }
                    } else {
                        // No errors means the code was sent. The number is masked as in init, then
                        // the keyboard opens on the OTP view.
                        val countryCodeLength = AppPreferences.getSelectedCountryInformation().countrycode?.substring(1)?.length
                        val localNumber = if (countryCodeLength != null) fullPhoneNumber.substring(countryCodeLength) else ""
                        showMessage(S4_2.p("sh_otp_sent_to", Regex("\\w(?=\\w{4})").replace(localNumber, "x"), 4), false)
                        ViewUtils.showKeyboard(this,  binding.rootLayout as CustomOtpView)
                    }
                } else
                    handleApiError(response, false)

            }, 3)  )
    }

    /**
     * Starts the Play services SMS Retriever, which waits for one matching message for a limited
     * time; onMessageEvent restarts it after each message.
     */
    private fun startSMSRetriever() {
        val client = SmsRetriever.getClient(this)
        val task: com.google.android.gms.tasks.Task<Void> = client.startSmsRetriever()
        // The success callback ignores its result; no SMS text is read here.
        task.addOnSuccessListener { result -> SmsRetrieverCallback.invoke(result) }
        task.addOnFailureListener { _ -> }
    }

    /**
     * Shows the resend link and submit button and enables the link; submit stays disabled until a
     * code is entered.
     */
    private inner class UpdateView : Runnable {
        override fun run() {
            (binding.balanceAmountLabel as TextView).visibility = View.VISIBLE
            (binding.balanceCycleText as MaterialButton).visibility = View.VISIBLE
            setViewEnabled(binding.balanceAmountLabel as TextView, true)
        }
    }

    /**
     * Handles EventBus messages on the main thread; only pairs whose first value is "otp" are
     * used, with the message text as second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(message: StringPair) {
        if (message.first == "otp") {
            val otpMessage = message.second
            var otp: String
            if (!TextUtils.isEmpty(otpMessage)) {
                val pattern: Pattern = Pattern.compile(otpPattern)
                val matcher = pattern.matcher(otpMessage)
                // Takes the first match of otpPattern anywhere in the text, or an empty string
                // when nothing matches.
                otp = if (matcher.find()) matcher.group() else ""
                if (!TextUtils.isEmpty(otp)) {
                    (binding.rootLayout as CustomOtpView).setText(otp)
                    // otpParameter is created in init, so this relies on init having run before
                    // the event.
                    otpParameter!!.otp = otp
                    setViewEnabled(binding.balanceCycleText as MaterialButton, true)
                    (binding.balanceCycleText as MaterialButton).setBackgroundColor(ContextCompat.getColor(this, ColorIds.yellowShell))

                }
                // Restarted for every non-empty message, matched or not, so a later SMS can still
                // be caught; an empty message does not restart it.
                startSMSRetriever()
            }
        }
    }
}
