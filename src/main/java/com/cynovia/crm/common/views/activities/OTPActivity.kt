/*
 * Runs the OTP entry screen for both login and catalogue redemption, using the OtpApiParameter
 * passed in the intent. init shows the masked number, starts the SMS retriever and wires the
 * listeners; onMessageEvent pulls a code out of incoming text into the OTP view and into the
 * shared otpParameter. In catalogue mode redeemApiCall turns the CatalogueCartModel selection into
 * a RewardIssueRequest and closes the screen on success. In login mode OtpValidationHandler fills
 * customer and then calls handleCustomerResult. That method runs the fraud check and calls
 * proceedAfterLogin only when no active fraud entry matches the configured codes.
 */
package com.cynovia.crm.common.views.activities

import android.app.Activity
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.google.firebase.sessions.s_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.RewardIssueRequest
import com.cynovia.crm.common.model.request.Rewards
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.fraud.FraudCheckResponse
import com.cynovia.crm.common.model.response.reward_issue.RewardIssueResponse
import com.cynovia.crm.common.repositories.ResponseHandler2
import com.cynovia.crm.common.view_models.BaseViewModel
import com.cynovia.crm.common.view_models.LoginViewModel
import com.cynovia.crm.common.view_models.ViewModelResponseRouter
import com.cynovia.crm.common.views.activities.catalogue.CatalogueRedeemActivity
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.views.activities.register.RegistrationActivity
import config.ApiConfig
import crash.CrashReporter
import app.ui.binding.OtpFormBinding
import app.payload.ApiResultHolder
import app.payload.StringPair
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import api.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class OTPActivity : BaseActivity() {

    /**
     * Read from the intent in init. When the customer lookup fails, true opens the
     * user-not-available screen; false may open registration instead.
     */
    private var isLogin = false
    /**
     * Public because OtpValidationHandler reads it. It chooses the title and button texts, the OTP
     * generation call and, after validation, the redeem path instead of the customer lookup.
     */
    var isFromCatalogue = false
    private var catalogueCart: CatalogueCartModel? = null
    var otpParameter: OtpApiParameter? = null
    /**
     * Set to true by any active fraud entry whose status or label matches the config. While it is
     * true, the fraud observer does not call proceedAfterLogin.
     */
    private var fraudDetected: Boolean = false

    /**
     * Written by OtpValidationHandler from the first customer in the lookup response.
     * proceedAfterLogin reads its userId, and handleCustomerResult reports it.
     */
    var customer: Customer? = null
    val loginViewModel: LoginViewModel by viewModels()
    lateinit var binding: OtpFormBinding
    /**
     * init uses binding on almost every line, so inflating it here, before init, is required;
     * otherwise the lateinit field is unset and access throws.
     */
    override fun getLayoutId(): Int {
        viewBinding = OtpFormBinding.inflate(layoutInflater)
        binding = viewBinding as OtpFormBinding
        return 0
    }

    override fun init() {
        isLoading = false
        hideProgressBar()
        catalogueCart = CatalogueCartModel.getInstance()
        (binding!!.edDDMMYYYYTo as MaterialButton).setViewEnabled(false)
        // Missing extras default to false, so without them the screen behaves as a plain,
        // non-catalogue flow.
        isLogin = getIntent().getBooleanExtra("isLogin", false)
        isFromCatalogue = intent.getBooleanExtra("isFromCatalogue", false)
        // On API 33 and later the typed getSerializableExtra overload is used; older releases need
        // the untyped call plus a nullable cast.
        otpParameter = if (Build.VERSION.SDK_INT >= 33) {
            getIntent().getSerializableExtra("otpParameter", OtpApiParameter::class.java)
        } else {
            getIntent().getSerializableExtra("otpParameter") as OtpApiParameter?
        }
        // The masked-number text is only set when mobileTemp is non-empty; otherwise the view
        // keeps its layout text.
        if (!TextUtils.isEmpty(otpParameter?.mobileTemp)) {
            val mobile = otpParameter?.mobile
            (binding!!.toDate as TextView).text = if (mobile != null) {
                // Length of the country code without its leading character
                val countryCodeLength = AppPreferences.getSelectedCountryInformation().countrycode?.substring(1)?.length
                // For example, a country code "+91" gives length 2, so mobile "919876543210"
                // becomes "9876543210" and is shown as "xxxxxx3210". With no stored country code
                // the number shown is empty.
                val localNumber = if (countryCodeLength != null) mobile.substring(countryCodeLength) else ""
                // Masks every character except the last four
                S4_2.p(if (isFromCatalogue) "sh_cat_log_otp_des" else "sh_enter_otp_to_mobile",
                    localNumber.replace("\\w(?=\\w{4})".toRegex(), "x"))
            } else null
        }
        // Catalogue mode uses the "we sent" title and a verify button; login uses the confirm
        // texts.
        if(isFromCatalogue) {
            setTitleText(S4_2.p("sh_we_sent_otp"))
            (binding!!.edDDMMYYYYTo as MaterialButton).setText(S4_2.p("sh_verify"))
        }else {
            setTitleText(S4_2.p("sh_confirm_otp"))
            (binding!!.edDDMMYYYYTo as MaterialButton).setText(S4_2.p("sh_confirm"))
        }
        (binding!!.edDDMMYYYYFrom as TextView).setViewEnabled(false)
        (binding!!.layoutFromDate as TextView).text = S4_2.p("sh_didnt_recieve")
        (binding!!.edDDMMYYYYFrom as TextView).text = S4_2.p("sh_otp_resend")
        (binding!!.edDDMMYYYYFrom as TextView).setPaintFlags((binding!!.edDDMMYYYYFrom as TextView).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        (binding!!.fromLayout as CustomOtpView).requestFocus()
        // Runs ActivityUpdateRunnable on the main looper after timeoutSeconds converted to
        // milliseconds, so 30 seconds posts it after 30000 ms.
        Handler(Looper.getMainLooper()).postDelayed(
            ActivityUpdateRunnable(this, 4),
            (timeoutSeconds * 1000).toLong()
        )
        // Starts listening for an SMS at once; onMessageEvent restarts the listener after every
        // non-empty OTP message.
        startSMSRetriever()
        setupNetworkLiveData(ScreenActionHandler(this, 7))
        (binding!!.edDDMMYYYYFrom as TextView).setOnClickListener(OtpClickListener(this, 0))
        (binding!!.edDDMMYYYYTo as MaterialButton).setOnClickListener(OtpClickListener(this, 1))
        (binding!!.fromLayout as CustomOtpView).setOtpCompletionListener(
            OtpInputWatcher(
                this, 2)
        )
        (binding!!.fromLayout as CustomOtpView).setAccessibilityDelegate(OtpAccessibilityDelegate(this, 0))
        (binding!!.toLayout as TextView).setAccessibilityDelegate(OtpAccessibilityDelegate(this, 1))
        // The collector runs only while the activity is at least STARTED. It is cancelled below
        // that state and started again when the activity returns to it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.otpState.collect(
                    s_2(this@OTPActivity, 1))
            }
        }
    }



    /**
     * Called with a null token by OtpValidationHandler after a successful catalogue login. It
     * shows the progress bar, builds the request from the cart singleton and routes the result by
     * status code.
     */
    fun redeemApiCall(mobileOtpToken: String?) {
        showProgressBar()
        val productsDetail = StringBuilder()
        val rewards = ArrayList<Rewards>()
        val selectedItems = catalogueCart?.selectedItems
        // A null cart sends an empty rewards list. Each selected item becomes one Rewards entry;
        // an item with a null id keeps the default rewardId.
        if (selectedItems != null) for (reward in selectedItems) {
            val rewardModel = Rewards()
            if (reward.id != null) rewardModel.rewardId = reward.id!!
                    .toInt()
            rewardModel.quantity = reward.quantity
            rewards.add(rewardModel)
            // Each item adds "quantity x name-subTotal," to the notes, for example quantity 2,
            // name " Mug " and subTotal 300 give "2x Mug-300,".
            productsDetail.append(String.format(
                Locale.getDefault(),
                "%dx %s-%d,",
                reward.quantity,
                if (reward.name == null) null else reward.name!!
                    .trim { it <= ' ' },
                reward.subTotal
            ))
        }
        // Removes the trailing comma, so "2x Mug-300,1x Pen-50," becomes "2x Mug-300,1x Pen-50".
        // An empty cart leaves the notes empty.
        if (productsDetail.length > 0) productsDetail.deleteCharAt(productsDetail.length - 1)
        val request = RewardIssueRequest()
        request.notes = productsDetail.toString()
        // The transaction number is the current Unix time in whole seconds, as a string.
        request.transactionNumber = (System.currentTimeMillis() / 1000).toString()
        val date = Date()
        // A formatting failure is only reported, so the request is still sent without a
        // redemptionTime.
        try {
            request.redemptionTime = CommonUtils.dateTimeFormat.format(date)
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
        request.rewards = rewards
        // The request is started before the LiveData is observed below; the observer then receives
        // the response stored there.
        loginViewModel.redeemPoints2(mobileOtpToken, request)
        if (loginViewModel.redeemPointsLiveData != null) {
            loginViewModel.redeemPointsLiveData!!.observe(
                this,
                FunctionObserver({ result: Any? ->
                    val response = result as ApiResponse?
                    if (response?.responseBody is RewardIssueResponse) {
                        val rewardIssueResponse =
                            response.responseBody as RewardIssueResponse?
                        if (rewardIssueResponse?.status
                                ?.code == 200
                        ) {
                            // Status 200 sets the success flag on CatalogueRedeemActivity and
                            // closes this screen.
                            hideProgressBar()
                            CatalogueRedeemActivity.isRedeemSuccessful = true
                            finish()
                        } else if (rewardIssueResponse?.status
                                ?.code == 8003 || rewardIssueResponse?.status
                                ?.code == 618
                        ) {
                            // Codes 8003 and 618 post "catalogueRedeemFailed" on the EventBus and
                            // then go back. In catalogue mode that also finishes activeInstance.
                            val c = ApiResultHolder()
                            c.code = "catalogueRedeemFailed"
                            EventBus.getDefault().post(c)
                            onBackPressed()
                        } else if (rewardIssueResponse?.status
                                ?.code == 401
                        ) {
                            (binding!!.toLayout as TextView).text =
                                S4_2.p("sh_invalid_otp")
                        } else showErrorFragment(response, false)
                    } else showErrorFragment(response, false)
                }, 12)
            )
        }
    }

    /**
     * In catalogue mode, going back also finishes whatever activity activeInstance holds and
     * clears the reference.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isFromCatalogue) {
            if (activeInstance != null) activeInstance!!.finish()
            activeInstance = null
        }
    }

    /**
     * Clears the static reference whenever this activity is destroyed, whichever activity it held.
     */
    override fun onDestroy() {
        activeInstance = null
        super.onDestroy()
    }

    /**
     * Catalogue mode asks the view model for the catalogue OTP. Otherwise the generateOTP call
     * runs on the IO scheduler, is observed on the main thread and is routed through
     * ViewModelResponseRouter. Both paths end in the observer on activatePaymentPromoLiveData. The
     * non-catalogue path needs otpParameter to be set.
     */
    fun generateOTP() {
        if (isFromCatalogue) {
            loginViewModel.generateMarvelOtp()
        } else {
            val model: BaseViewModel = loginViewModel
            // A new, empty MutableLiveData keeps the observer below from receiving an earlier
            // stored result straight away, which observing the old LiveData would do.
            model.activatePaymentPromoLiveData = MutableLiveData()
            V2_2.t(
                ViewModelResponseRouter(model, 5),
                2,
                ApiClient.getApiService(ApiConfig.authBaseUrl, false).generateOTP(otpParameter!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            )
        }

        loginViewModel.activatePaymentPromoLiveData?.observe(this, FunctionObserver({ result: Any? ->
            val apiResponse = result as ApiResponse
            if (apiResponse.responseBody is LoginResponse) {
                val loginResp = apiResponse.responseBody as LoginResponse?
                val status = loginResp?.status

                // On success the number is shown masked the same way as in init, and the keyboard
                // opens on the OTP view.
                if (status != null && status.success == true) {
                    val mobile = otpParameter?.mobile
                    if (mobile != null) {
                        val countryCodeLength = AppPreferences.getSelectedCountryInformation().countrycode?.substring(1)?.length
                        val localNumber = if (countryCodeLength != null) mobile.substring(countryCodeLength) else ""
                        showMessage(
                            S4_2.p(
                                "sh_otp_sent_to",
                                localNumber.replace("\\w(?=\\w{4})".toRegex(), "x")
                            ),
                            false
                        )
                    }
                    ViewUtils.showKeyboard(this, binding!!.fromLayout as CustomOtpView)
                } else {
                    val code = loginResp?.status?.code

                    // Code 1534 with success false, or 517 with any success value, opens the
                    // account-locked screen. Every other failure shows the error fragment.
                    if (
                        (status?.success == false && code == 1534) ||
                        (code == 517)
                    ) {
                        CountryNavigation.openInfo(
                            this,
                            countryInformation?.countryname?.lowercase(Locale.getDefault()),
                            InfoScreens.ACCOUNT_LOCKED
                        )
                    } else {
                        showErrorFragment(apiResponse, false)
                    }
                }
            } else {
                showErrorFragment(apiResponse, false)
            }
        }, 12))
    }

    /**
     * The success and failure listeners are empty, so the outcome of starting the retriever is not
     * acted on here.
     */
    fun startSMSRetriever() {
        val client =
            SmsRetriever.getClient(this)
        val task =
            client.startSmsRetriever()
        task.addOnSuccessListener(
            FunctionSuccessCallback(
                { aVoid: Void? ->

                },
                2
            )
        )
        task.addOnFailureListener { }
    }

    /**
     * Called by OtpValidationHandler. When true, it stores card prefixes when the digital card has
     * cards, fetches loyalty details, runs the fraud check and reports the customer. When false,
     * it routes to the not-available screen or registration and then finishes.
     */
    fun handleCustomerResult(success: Boolean) {
        if (success) {
            loginViewModel.getDigitalCard().observe(
                this,
                FunctionObserver({ result: Any? ->
                    val response = result as ApiResponse?
                    if (response?.responseBody is CustomerDetailsResponse) {
                        val customerDetailsResponse = response.responseBody as CustomerDetailsResponse?
                        if (customerDetailsResponse != null) {
                            val cards = customerDetailsResponse.cardDetails
                            if (cards != null && cards.isNotEmpty()) {
                                AppUtils.storeCardPrefixes(customerDetailsResponse)
                            }
                        }
                    }
                }, 12)
            )
            fetchLoyaltyDetails()
            val fraudRepository = loginViewModel.fraudRepository
            // The fraud status request is handed to ResponseHandler2 with the view model's
            // fraudRepository; the observer below reads loginViewModel.fraudStatusLiveData.
            ApiClient.getApiService(ApiConfig.apiBaseUrl, true).checkFraudStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseHandler2(fraudRepository, 0))


            loginViewModel.fraudStatusLiveData.observe(
                this,
                FunctionObserver({ result: Any? ->
                    val response = result as ApiResponse?
                    if (response?.responseBody is FraudCheckResponse) {
                        val fraudCheckResponse = response.responseBody as FraudCheckResponse?
                        if (fraudCheckResponse != null) {
                            // Only entries with isActive true are checked, against the first
                            // config element's status and label code lists. A missing or foreign
                            // body, a null response or an empty list goes straight to
                            // proceedAfterLogin.
                            if (fraudCheckResponse.data != null && !fraudCheckResponse.data!!
                                    .isEmpty()) {
                                // The loop does not stop at the first match, so several matching
                                // entries post several fraud events, and userName keeps the last
                                // match.
                                for (it in fraudCheckResponse.data!!) {
                                    if (it != null && it.isActive == true) {
                                        val configResponse : AbConfigResponse? = AppPreferences.getInstance().abConfig
                                        val fraudKRunointemail= configResponse?.data?.get(0)?.abconfig?.data?.kFraudStatusCodes?.lowercase(Locale.getDefault())
                                        val fraudKRunointemailLabel= configResponse?.data?.get(0)?.abconfig?.data?.fetchKFraudLabelCodes()?.lowercase(Locale.getDefault())
                                        val itStatus = it.status?.lowercase(Locale.getDefault())
                                        val label = it.label?.lowercase(Locale.getDefault())
                                        // Both sides are lowercased, and the value must equal one
                                        // comma-separated code in the config string. "blocked,suspended"
                                        // matches status "blocked" but not "block". A status match wins over a
                                        // label match for the same entry.
                                        if (!itStatus.isNullOrEmpty() && fraudKRunointemail != null && fraudKRunointemail.split(",").map { code -> code.trim() }.contains(
                                                itStatus
                                            )
                                        ) {
                                            fraudDetected = true
                                            // Stores the matched status in BaseActivity.userName
                                            // before posting the fraud event.
                                            BaseActivity.userName = itStatus.lowercase(Locale.getDefault())
                                            val analysisHolder = ApiResultHolder()
                                            analysisHolder.code = "fraud_detected_confirmed"
                                            EventBus.getDefault().post(analysisHolder)
                                        }else if (!label.isNullOrEmpty() && fraudKRunointemailLabel != null && fraudKRunointemailLabel.split(",").map { code -> code.trim() }.contains(
                                                label
                                            )
                                        ) {
                                            fraudDetected = true
                                            BaseActivity.userName = label.lowercase(Locale.getDefault())
                                            val analysisHolder = ApiResultHolder()
                                            analysisHolder.code = "fraud_detected_confirmed"
                                            EventBus.getDefault().post(analysisHolder)
                                        }
                                    }
                                }
                                // Reached after all entries are checked; any earlier match blocks
                                // the dashboard navigation.
                                if (!fraudDetected) {
                                    proceedAfterLogin(this)
                                }
                            } else {
                                proceedAfterLogin(this)
                            }
                        } else {
                            proceedAfterLogin(this)
                        }
                    } else {
                        proceedAfterLogin(this)
                    }
                }, 12)
            )

            // The customer is reported right after the observers are registered, without waiting
            // for their results.
            if (customer != null) {
                RedeemAndProfileNavigation.hydraInitializer().reportCustomer(customer!!)
            }
        } else {
            // When login was not requested, registration opens only if countryKey returns a
            // non-empty value for the country. The screen finishes in every case.
            if (isLogin) CountryNavigation.openInfo(
                this,
                countryInformation?.countryname
                    ?.lowercase(Locale.getDefault()),
                InfoScreens.USER_NOT_AVAILABLE
            ) else if (!TextUtils.isEmpty(
                    CountryNavigation.countryKey(
                        countryInformation?.countryname
                            ?.lowercase(Locale.getDefault())
                    )
                )
            ) RegistrationActivity.launch(this, false)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringPair) {
        // Only events keyed "otp" with non-empty text are handled. The first substring that
        // matches otpRegexExpression is used as the code.
        if (event.first == "otp") {
            val value = event.second
            if (!TextUtils.isEmpty(value)) {
                var otp: String? = null
                val pattern = Pattern.compile(otpRegexExpression)
                val matcher = pattern.matcher(value!!)
                if (matcher.find()) {
                    otp = matcher.group()
                }
                if (!TextUtils.isEmpty(otp)) {
                    (binding!!.fromLayout as CustomOtpView).setText(otp)
                    // The code is also written into otpParameter, the same object used by
                    // generateOTP and OtpValidationHandler.
                    if (otpParameter != null) {
                        otpParameter!!.otp = otp
                    }
                }
                // Restarted even when no code matched, so the next message can still be received.
                startSMSRetriever()
            }
        }
    }



    companion object {
        /**
         * A process-wide reference that onBackPressed finishes in catalogue mode and onDestroy
         * clears.
         */
        @JvmField
        var activeInstance: Activity? = null

        /**
         * Sets the userLoggedIn flag first. It logs the login event only when the customer has a
         * non-empty userId, then opens the dashboard.
         */
        @JvmStatic
        fun proceedAfterLogin(activity: OTPActivity) {
            AppPreferences.putBoolean("userLoggedIn", true)
            if (!TextUtils.isEmpty(activity.customer?.userId)) {
                FirebaseTracker.getInstance().trackEvent(FirebaseEvent.LOGIN)
            }
            CountryNavigation.goToDashboardHome(activity)
        }
    }
}
