/*
 * Runs the forgot-PIN reset: the user enters a new six-digit PIN, confirms it on the same screen,
 * and both entries are encrypted with the biometric public key and sent through the view model's
 * pin repository. onConfirmClick holds the two-step flow, with the view model's pin and
 * isConfirming carrying the state from the first tap to the second. init sets up the first-entry
 * screen, starts the public key load and observes reserveResult. That observer turns the response
 * code into a finish on success, an inline PIN error, a lock info screen or handleApiError. The
 * encrypted new PIN is kept in the view model between request and response so it can replace the
 * stored token.
 */
package com.cynovia.crm.common.views.ota

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.paymentpin.BiometricPublicKeyResponse
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest
import com.cynovia.crm.common.model.payment.paymentpin.ValidatePinResponse
import com.cynovia.crm.common.views.activities.BackPressCallback
import com.cynovia.crm.common.views.activities.OtpInputWatcher
import config.ApiConfig
import app.ui.binding.CreatePinBinding
import app.ui.binding.ToolbarBinding
import app.resources.DrawableIds
import java.util.Locale
import java.util.UUID

@StabilityInferred(parameters = 0)
class ForgotPaymentPinActivity : BaseActivity() {

    lateinit var binding: CreatePinBinding
    lateinit var viewModel: PaymentPinViewModel

    override fun getLayoutId(): Int {
        binding = CreatePinBinding.inflateCreatePin(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        setBackVisible(false)
        viewModel = ViewModelProvider(this).get(PaymentPinViewModel::class.java)
        // The bar stays shown and the button disabled until the reserveResult observer runs, which
        // hides the bar and re-enables the button on every response.
        showProgressBar()
        setViewEnabled(binding.primaryButton as MaterialButton, false)

        (binding.toolbarBinding as ToolbarBinding).titleView.setText(S4_2.p("sh_new_pin", null, 6))
        setSubTitle(S4_2.p("sh_confirm_forgot_pin_subttl", null, 6), false)
        (binding.primaryButton as MaterialButton).setText(S4_2.p("sh_confirm", null, 6))
        (binding.pinContainer as CustomOtpView).setText(null as CharSequence?)
        (binding.skipView as AppCompatTextView).setVisibility(8)
        (binding.pinContainer as CustomOtpView).postDelayed(
            { (binding.pinContainer as CustomOtpView).requestFocus() },
            200L
        )
        // onConfirmClick later reads the key from biometricKeyResult; if no key is there when the
        // user confirms, both PINs are encrypted with an empty key.
        viewModel.loadBiometricPublicKey()
        FirebaseTracker.getInstance().logEvent(FirebaseEvent.RESET_PIN_ATTEMPT)

        // The nested checks resolve as follows: 300 succeeds; 423 opens the MFA lock screen; 1523
        // shows sh_change_pin_failed; 307 or 1527 show sh_password_same_msg; 304, 1526 or 1530
        // open the payment PIN lock screen. Any other code, a null code or a
        // non-ValidatePinResponse body goes to handleApiError. For example, 1527 passes the checks
        // at 228, 229 and 230 and fails the one at 231, so it lands on the sh_password_same_msg
        // branch.
        viewModel.reserveResult.observe(this) { value ->
            val apiResponse = value as ApiResponse?
            hideProgressBar()
            setViewEnabled(binding.primaryButton as MaterialButton, true)
            val responseBody = apiResponse?.responseBody
            if (responseBody is ValidatePinResponse) {
                val responseCode = responseBody.responseCode
                if (responseCode == null || responseCode != 300) {
                    if (responseCode == null || responseCode != 423) {
                        if (responseCode == null || responseCode != 1523) {
                            if ((responseCode == null || responseCode != 307) &&
                                (responseCode == null || responseCode != 1527)
                            ) {
                                if ((responseCode == null || responseCode != 304) &&
                                    (responseCode == null || responseCode != 1526) &&
                                    (responseCode == null || responseCode != 1530)
                                ) {
                                    handleApiError(apiResponse, false)
                                } else {
                                    // Both lock branches store the server's responseMessage under
                                    // MFA_BLOCKED before opening the info screen; the country name
                                    // passed on is null when countryInformation or its name is
                                    // missing.
                                    AppPreferences.getInstance()
                                    val responseMessage = responseBody.responseMessage
                                    AppPreferences.saveString("MFA_BLOCKED", responseMessage)
                                    CountryNavigation.openInfo(
                                        this,
                                        countryInformation?.countryname?.lowercase(Locale.ROOT),
                                        InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED
                                    )
                                }
                            } else {
                                showPinError(S4_2.p("sh_password_same_msg", null, 6))
                            }
                        } else {
                            showPinError(S4_2.p("sh_change_pin_failed", null, 6))
                        }
                    } else {
                        AppPreferences.getInstance()
                        val responseMessage = responseBody.responseMessage
                        AppPreferences.saveString("MFA_BLOCKED", responseMessage)
                        CountryNavigation.openInfo(
                            this,
                            countryInformation?.countryname?.lowercase(Locale.ROOT),
                            InfoScreens.MFA_ACCOUNT_LOCKED
                        )
                    }
                } else {
                    val navigationHelper = AuthSession.navigationHelper
                    val token = navigationHelper.getSharedHelper().getToken()
                    if (token != null && token.length != 0) {
                        // encryptedPin holds the encrypted new PIN set in onConfirmClick. It replaces
                        // the stored token only when a non-empty token already exists, and it is
                        // then cleared.
                        navigationHelper.getSharedHelper().setToken(viewModel.encryptedPin)
                        viewModel.encryptedPin = ""
                    }
                    AppPreferences.getInstance()
                    // The !! throws if the saved country has no name.
                    val countryname = AppPreferences.getSelectedCountry().countryname!!
                    CountryNavigation.openInfo(
                        this,
                        countryname.lowercase(Locale.getDefault()),
                        InfoScreens.B2B_PIN_RESET
                    )
                    FirebaseTracker.getInstance().logEvent(FirebaseEvent.RESET_PIN_SUCCESS)
                    // Finishes without calling setResult, so a caller that launched this for a
                    // result receives RESULT_CANCELED.
                    finish()
                }
            } else {
                handleApiError(apiResponse, false)
            }
        }

        (binding.pinContainer as CustomOtpView).setOtpCompletionListener(OtpInputWatcher(this, 4))
        (binding.primaryButton as MaterialButton).setOnClickListener { onConfirmClick(this) }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 9))
    }

    fun showPinError(str: String?) {
        (binding.pinContainer as CustomOtpView).setItemBackground(
            ContextCompat.getDrawable(
                this,
                DrawableIds.bg_otp_item_error
            )!!
        )
        (binding.closeIcon as TextView).text = str
    }

    companion object {
        /**
         * Handles each tap of the primary button. For example, a first tap with 123456 passes the
         * format check, stores it as pin, sets isConfirming and clears the field. A second tap
         * with 123456 then sends the request, while 123465 shows sh_pin_mismatch_msg and keeps
         * isConfirming true, so only the confirmation is entered again.
         */
        @JvmStatic
        fun onConfirmClick(forgotPaymentPinActivity: ForgotPaymentPinActivity) {
            val paymentPinViewModel = forgotPaymentPinActivity.viewModel
            // isConfirming is false for the first entry and true for the confirmation entry.
            if (paymentPinViewModel.isConfirming) {
                // Second entry: the confirmation must match the first PIN before it is sent
                BaseActivity.setViewEnabled(
                    forgotPaymentPinActivity.binding.primaryButton as MaterialButton,
                    false
                )
                val str = (forgotPaymentPinActivity.binding.pinContainer as CustomOtpView).text.toString()
                // On a mismatch the first PIN stays stored, and the button is re-enabled for
                // another confirmation attempt.
                if (paymentPinViewModel.pin != str) {
                    BaseActivity.setViewEnabled(
                        forgotPaymentPinActivity.binding.primaryButton as MaterialButton,
                        true
                    )
                    forgotPaymentPinActivity.showPinError(
                        S4_2.p("sh_pin_mismatch_msg", null, 6)
                    )
                } else {
                    // Uses whatever biometricKeyResult holds at this moment; a missing response or
                    // body leaves publicKey empty.
                    val apiResponse = paymentPinViewModel.biometricKeyResult.value as ApiResponse?
                    val biometricPublicKeyResponse =
                        apiResponse?.responseBody as BiometricPublicKeyResponse?
                    val publicKey = biometricPublicKeyResponse?.publicKey ?: ""

                    // pin is set together with isConfirming, so on this path it is always non-null;
                    // the null case only yields a null first PIN.
                    val encryptedFirstPin = paymentPinViewModel.pin?.let {
                        CardJsonSerializer.encrypt(it, publicKey)
                    }

                    // Kept on the view model so the reserveResult observer can write it into the
                    // stored token after a 300 response.
                    val encryptedPin = CardJsonSerializer.encrypt(str, publicKey)
                    paymentPinViewModel.encryptedPin = encryptedPin
                    // Falls back to ApiConfig.brandName when no brand is saved.
                    val brand = AppPreferences.prefs.getString("brand", ApiConfig.brandName)
                    AppPreferences.getInstance()
                    // A missing or blank deviceId is replaced by a random UUID that is also saved,
                    // so later requests reuse the same id.
                    var deviceId = AppPreferences.prefs.getString("deviceId", "")
                    if (deviceId.isNullOrBlank()) {
                        val uuid = UUID.randomUUID().toString()
                        AppPreferences.saveString("deviceId", uuid)
                        deviceId = uuid
                    }

                    val authToken = AppPreferences.prefs.getString("authToken", "")
                    val userEmail = AppPreferences.prefs.getString("userEmail", "")
                    // Both PINs are encrypted with the same key; the contact type is the literal
                    // EMAIL, paired with the saved userEmail.
                    val paymentPinRequest = PaymentPinRequest(
                        brand,
                        deviceId,
                        authToken,
                        "EMAIL",
                        userEmail,
                        encryptedFirstPin,
                        encryptedPin
                    )
                    // The button disabled above is re-enabled only by the reserveResult observer.
                    paymentPinViewModel.pinRepository.forgotPin(paymentPinRequest)
                    forgotPaymentPinActivity.hideProgressBar()
                }
            } else {
                val str = (forgotPaymentPinActivity.binding.pinContainer as CustomOtpView).text.toString()
                // Six digits, not all of them the same
                if (!Regex("^(?!(\\d)\\1{5})\\d{6}$").matches(str)) {
                    forgotPaymentPinActivity.showPinError(
                        S4_2.p("sh_pin_regex_incorrect", null, 6)
                    )
                } else {
                    // The same screen is reused for the confirmation: pin keeps the first entry,
                    // isConfirming makes the next tap take the branch above, and the field is
                    // cleared for the second entry.
                    paymentPinViewModel.pin = str
                    paymentPinViewModel.isConfirming = true
                    BaseActivity.setViewEnabled(
                        forgotPaymentPinActivity.binding.primaryButton as MaterialButton,
                        false
                    )
                    (forgotPaymentPinActivity.binding.toolbarBinding as ToolbarBinding).titleView.setText(
                        S4_2.p("sh_confirm_new_pin", null, 6)
                    )
                    forgotPaymentPinActivity.setSubTitle(
                        S4_2.p("sh_confirm_new_pin_subttl", null, 6),
                        false
                    )
                    (forgotPaymentPinActivity.binding.pinContainer as CustomOtpView).setText(null as CharSequence?)
                    (forgotPaymentPinActivity.binding.primaryButton as MaterialButton).setText(
                        S4_2.p("sh_confirm", null, 6)
                    )
                }
            }
        }
    }
}
