/*
 * Shows a screen that asks for a payment PIN, is started for a result, and turns the server's
 * answer into a result Intent for the caller. init reads the launch extras and sets up the
 * toolbar, skip link and PIN view. It then observes viewModel.validationResult, while
 * PaymentPinClickListener drives the confirm and info buttons. Each outcome goes back under the
 * "validate_pin_result" extra, except a back press in the biometric flow, which returns
 * RESULT_CANCELED with no data. Two EventBus subscribers close the screen on a pump-reservation
 * error and fetch history when the app comes to the foreground.
 */
package com.cynovia.crm.common.views.ota

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.payload.ApiResultHolder
import app.payload.PumpFuellingHolder
import app.payload.StringPair
import app.resources.DrawableIds
import app.ui.binding.CreatePinBinding
import androidx.core.text.HtmlCompat
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.helper.ViewUtils
import android.widget.TextView
import app.ui.binding.ToolbarBinding
import com.cynovia.crm.common.model.payment.paymentpin.ValidatePinResponse
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import com.cynovia.crm.common.pubnub.PubNubManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ValidatePaymentPinActivity : BaseActivity() {
    lateinit var binding: CreatePinBinding
    lateinit var viewModel: PaymentPinViewModel
    /**
     * When non-null, a validation answer outside the named codes is returned as a successful pump
     * reservation; when null, the same answer is returned as "back".
     */
    @JvmField var pumpReserveRequest: PumpReserveRequest? = null
    var isBiometricFlow: Boolean = false
    var isMandatory: Boolean = false
    /**
     * Defaults to true, so the subtitle is shown unless the launcher passes false.
     */
    var isDescRequired = true

    override fun getLayoutId(): Int {
        // Inflates the binding and hands it to the base class through viewBinding; binding must be
        // set here because init and every listener read it.
        binding = CreatePinBinding.inflateCreatePin(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        setProgressVisible(false)
        viewModel = ViewModelProvider(this)[PaymentPinViewModel::class.java]

        pumpReserveRequest = intent.extras?.getParcelable("pumpReserveRequest")
        // Comparing with true turns missing extras into false instead of null.
        isBiometricFlow = intent.extras?.getBoolean("isBiometricFlow") == true
        isMandatory = intent.extras?.getBoolean("isMandatory") == true
        isDescRequired = intent.extras?.getBoolean("isDescRequired", true) ?: true

        // The progress bar stays visible until the first validation result arrives, and the
        // confirm button stays disabled until the PIN view reports completion.
        showProgressBar()
        setViewEnabled(binding.primaryButton, false)

        if (isBiometricFlow) {
            (binding.toolbarBinding as ToolbarBinding).titleView.text =
                S4_2.p("sh_enter_securepin_biometric_title")
            (binding.toolbarBinding as ToolbarBinding).backButton.visibility = if (isMandatory) View.VISIBLE else View.GONE
            val skipText = S4_2.p("sh_skip_hyperlink")
            // If the skip text cannot be parsed as HTML, the link is left empty rather than
            // letting init fail.
            val skipSpanned: Spanned = try {
                if (Build.VERSION.SDK_INT >= 24) HtmlCompat.fromHtml(skipText, HtmlCompat.FROM_HTML_MODE_LEGACY) else Html.fromHtml(skipText)
            } catch (e: Exception) {
                SpannableStringBuilder("")
            }
            (binding.skipView as TextView).text = skipSpanned
            (binding.skipView as TextView).visibility = if (isMandatory) View.GONE else View.VISIBLE
        } else {
            (binding.toolbarBinding as ToolbarBinding).titleView.text =
                S4_2.p("sh_validate_pin_title")
            if (isDescRequired) {
                setSubTitle(S4_2.p("sh_validate_pin_subttl"), false)
            }
        }

        (binding.toolbarBinding as ToolbarBinding).infoIcon.visibility = View.VISIBLE
        binding.primaryButton.text = S4_2.p("sh_confirm")

        // Focus and keyboard are posted 200 ms later on the PIN view rather than applied during
        // init.
        binding.pinContainer.postDelayed({
            binding.pinContainer.requestFocus()
            ViewUtils.showKeyboard(this, binding.pinContainer as CustomOtpView)
        }, 200)

        viewModel.loadBiometricPublicKey()

        viewModel.validationResult.observe(this) { value ->
            val result = value as ApiResponse?
            hideProgressBar()
            // A null result or a body of any other type skips every code branch and goes to the
            // "back" path below.
            if (result?.responseBody is ValidatePinResponse) {
                val response = result.responseBody as ValidatePinResponse

                // If any step of the config chain is null, the comparison is false and the code
                // branches run. A null status gives the string "null", so it matches only if the
                // list holds "null".
                if (AppPreferences.getInstance()
                        .getAbConfig()?.data?.get(0)?.abconfig?.data?.pumpReserveFraudCodesList?.contains(
                            response.status?.code.toString()
                        ) == true
                ) {
                    // This branch posts the fraud event but sets no result and does not finish the
                    // screen.
                    userName = "pump_reserve_fraud"
                    EventBus.getDefault().post(ApiResultHolder().apply {
                        code = "fraud_detected_confirmed"
                    })

                } else when (response.responseCode) {
                    // On 300 the caller gets the PIN only in its encrypted form. In the biometric
                    // flow encryptedPin is stored through AuthSession and then cleared, so a later
                    // result cannot store the same value again.
                    300 -> {
                        if (isBiometricFlow) {
                            AuthSession.getInstance()
                                .storeBiometricKey(viewModel.encryptedPin)
                            viewModel.encryptedPin = ""
                        }
                        // The returned PIN is the viewModel's encryption of the text currently in
                        // the PIN view, not the raw digits.
                        Intent().apply {
                            putExtra("validate_pin_result", "Success")
                            putExtra(
                                "validate_pin",
                                viewModel.encryptPin((binding.pinContainer as CustomOtpView).text.toString())
                            )
                        }.also {
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    }

                    // Codes 304, 1526 and 1530 store the server message under "MFA_BLOCKED", log
                    // the block and close with "pin_blocked".
                    304, 1526, 1530 -> {
                        AppPreferences.saveString(
                            "MFA_BLOCKED", response.responseMessage
                        )
                        FirebaseTracker.getInstance().logEvent(FirebaseEvent.PAYMENT_PIN_ACCOUNT_BLOCKED)
                        Intent().apply {
                            putExtra("validate_pin_result", "pin_blocked")
                        }.also {
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    }

                    // A wrong PIN keeps the screen open: the boxes get the error background and
                    // the server message, or the fallback text, is shown. The !! throws if the
                    // drawable cannot be loaded.
                    305, 1528 -> {
                        (binding.pinContainer as CustomOtpView)
                            .setItemBackground(ContextCompat.getDrawable(this, DrawableIds.bg_otp_item_error)!!)
                        FirebaseTracker.getInstance().logEvent(FirebaseEvent.PAYMENT_PIN_VALIDATION_FAIL)
                        (binding.closeIcon as TextView).text =
                            response.responseMessage ?: S4_2.p("sh_incorrect_pin")
                    }

                    // 423 stores the message under the same "MFA_BLOCKED" key as the blocked
                    // codes, but logs nothing and returns "mfa_blocked".
                    423 -> {
                        AppPreferences.saveString(
                            "MFA_BLOCKED", response.responseMessage
                        )
                        Intent().apply {
                            putExtra("validate_pin_result", "mfa_blocked")
                        }.also {
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    }

                    else -> {
                        // For example, code 200 with a reservation in the extras copies the five
                        // response fields into a PumpReserveResponse and returns "Success".
                        if (pumpReserveRequest != null) {
                            Intent().apply {
                                putExtra("validate_pin_result", "Success")
                                putExtra(
                                    "pumpReserveResponse", PumpReserveResponse(
                                        processInstanceId = response.processInstanceId,
                                        data = response.data,
                                        success = response.success,
                                        global = response.global,
                                        errors = response.errors
                                    )
                                )
                            }.also {
                                setResult(RESULT_OK, it)
                                finish()
                            }
                        } else {
                            // Without a reservation, the result is set to "back" but the screen is
                            // not finished here; handleApiError decides what the user sees.
                            Intent().apply {
                                putExtra("validate_pin_result", "back")
                            }.also {
                                setResult(RESULT_OK, it)
                                handleApiError(result, false)
                            }
                        }
                    }
                }
            } else {
                Intent().apply {
                    putExtra("validate_pin_result", "back")
                }.also {
                    setResult(RESULT_OK, it)
                    handleApiError(result, false)
                }
            }
        }

        (binding.skipView as TextView).setOnClickListener {
            Intent().apply {
                putExtra("validate_pin_result", "skip")
            }.also {
                setResult(RESULT_OK, it)
                finish()
            }
        }

        (binding.pinContainer as CustomOtpView).setOtpCompletionListener {
            // Enables confirm only when the PIN view holds text, and re-checks on each completion
            // callback.
            setViewEnabled(binding.primaryButton, (binding.pinContainer as CustomOtpView).text.toString().isNotEmpty())
        }

        // Sends the PIN, with the pump reservation when one came in the extras.
        binding.primaryButton.setOnClickListener(PaymentPinClickListener(this, 1))

        (binding.toolbarBinding as ToolbarBinding).infoIcon.setOnClickListener(PaymentPinClickListener(this, 2))

        // Handle back
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Biometric callers see a plain cancel, while other callers get RESULT_OK with "back",
            // so both kinds can tell a back press from a failure.
            override fun handleOnBackPressed() {
                if (isBiometricFlow) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    Intent().apply {
                        putExtra("validate_pin_result", "back")
                    }.also {
                        setResult(RESULT_OK, it)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Runs on the main thread with priority 10. It reacts only to a status equal to "ERROR"
     * ignoring case, and other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public fun onMessageEvent(pumpReserveResponse: PumpFuellingHolder) {
        if (pumpReserveResponse.response.status.equals(
                "ERROR",
                true
            )
        ) {
            try {
                // The first error's code selects the error info. If the lookup throws, for example
                // get(0) on an empty list, the info is opened with a null code instead; either way
                // the screen finishes without setting a result.
                AppUtils.openOtaErrorInfo(this, pumpReserveResponse.response.errors?.get(0)?.code)
                finish()
            } catch (ex: Exception) {
                AppUtils.openOtaErrorInfo(this, null)
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public override fun onMessageEvent(baseEvent: StringPair) {
        // Any other StringPair event is ignored here.
        if (baseEvent.first == "app_foreground")
            PubNubManager.fetchHistory()
    }

    companion object {
        /**
         * Asks for the PIN, for a result: isBiometricFlow stores the biometric key on success,
         * isDescRequired shows the subtitle, isMandatory shows back instead of skip.
         */
        @JvmStatic
        fun launch(
            activity: android.app.Activity,
            launcher: androidx.activity.result.ActivityResultLauncher<Intent>,
            isBiometricFlow: Boolean,
            isDescRequired: Boolean,
            isMandatory: Boolean
        ) {
            // Only the three flags are sent, so a screen started through launch has no
            // pumpReserveRequest and never returns a pump reservation.
            val intent = Intent(activity, ValidatePaymentPinActivity::class.java)
            intent.putExtra("isBiometricFlow", isBiometricFlow)
            intent.putExtra("isDescRequired", isDescRequired)
            intent.putExtra("isMandatory", isMandatory)
            launcher.launch(intent)
        }
    }
}
