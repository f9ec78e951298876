/*
 * Shows the PIN-creation screen and hands its outcome back to the caller as an activity result. A
 * caller sets the three companion flags through h before launching. init reads those flags to
 * choose how the back button is handled, whether the email-success text and card are shown, and
 * whether the skip link is visible. init also observes the view model's validation result: code
 * 300 finishes with the encrypted PIN, and every other outcome goes to handleApiError. The email
 * card instead finishes with a retry result and no PIN.
 */
package com.cynovia.crm.common.views.ota

import androidx.activity.result.ActivityResultLauncher
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.paymentpin.ValidatePinResponse
import com.cynovia.crm.common.views.activities.BackPressCallback
import com.cynovia.crm.common.views.activities.OtpInputWatcher
import app.ui.binding.CreatePinBinding
import app.ui.binding.ToolbarBinding
import app.resources.DrawableIds

@StabilityInferred(parameters = 0)
class CreatePaymentPinActivity : BaseActivity() {

    /**
     * Assigned in getLayoutId and read by every other method, so init fails with an
     * uninitialized-property error unless getLayoutId has run first.
     */
    lateinit var binding: CreatePinBinding
    lateinit var viewModel: PaymentPinViewModel

    override fun getLayoutId(): Int {
        binding = CreatePinBinding.inflateCreatePin(layoutInflater)
        viewBinding = binding
        return 0
    }

    companion object {
        /**
         * These companion fields are static, so each keeps the value from the last call to h until
         * h overwrites it; init only reads them, never resets them.
         */
        @JvmField var showEmailSuccess: Boolean = false
        @JvmField var isPinSet: Boolean = false
        @JvmField var showSkipOption = false

        /** Sets the three flags, then opens the screen for a result through launcher. */
        @JvmStatic
        fun h(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            showEmailSuccess: Boolean,
            isPinSet: Boolean,
            showSkipOption: Boolean
        ) {
            this.showEmailSuccess = showEmailSuccess
            this.isPinSet = isPinSet
            this.showSkipOption = showSkipOption
            launcher.launch(Intent(activity, CreatePaymentPinActivity::class.java))
        }
    }

    override fun init() {
        // With the email-success state the back button keeps its space but is hidden (INVISIBLE,
        // 4); otherwise the base class hides it.
        if (showEmailSuccess) {
            (binding.toolbarBinding as ToolbarBinding).backButton.setVisibility(4)
        } else {
            setBackVisible(false)
        }
        viewModel = ViewModelProvider(this).get(PaymentPinViewModel::class.java)
        // The bar stays shown and the button disabled until a validation result arrives; the
        // observer below undoes both on every result.
        showProgressBar()
        setViewEnabled(binding.primaryButton as MaterialButton, false)

        if (isPinSet) {
            binding.errorText.setText(S4_2.p("sh_email_success", null, 6))
            (binding.otpView as MaterialCardView).setVisibility(0)
        }

        (binding.toolbarBinding as ToolbarBinding).titleView.setText(S4_2.p("sh_create_pin_title", null, 6))
        setSubTitle(S4_2.p("sh_create_pin_subttl", null, 6), false)
        ((binding.toolbarBinding as ToolbarBinding).infoIcon as ImageView).setVisibility(0)
        val skipText = S4_2.p("sh_skip_add_later", null, 6)
        // Falls back to empty text when the HTML cannot be parsed
        val spanned: Spanned = try {
            // On API 24 and above the overload taking a mode flag is used because the one-argument
            // form is deprecated there.
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(skipText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(skipText)
            }
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        (binding.skipView as AppCompatTextView).setText(spanned)
        (binding.skipView as AppCompatTextView).setVisibility(if (showSkipOption) 0 else 8)
        (binding.primaryButton as MaterialButton).setText(S4_2.p("sh_create_pin", null, 6))
        (binding.pinContainer as CustomOtpView).postDelayed(
            { (binding.pinContainer as CustomOtpView).requestFocus() },
            200L
        )
        viewModel.loadBiometricPublicKey()

        // Only a ValidatePinResponse with code 300 finishes the screen, returning
        // create_pin_result Success and validate_pin, the entered PIN encrypted by the view model;
        // a different code, a null code, another body type or a null response all reach
        // handleApiError.
        viewModel.validationResult.observe(this) { value ->
            val apiResponse = value as ApiResponse?
            hideProgressBar()
            setViewEnabled(binding.primaryButton as MaterialButton, true)
            val responseBody = apiResponse?.responseBody
            if (responseBody is ValidatePinResponse) {
                val responseCode = responseBody.responseCode
                if (responseCode != null && responseCode == 300) {
                    val intent = Intent()
                    intent.putExtra("create_pin_result", "Success")
                    intent.putExtra(
                        "validate_pin",
                        viewModel.encryptPin((binding.pinContainer as CustomOtpView).text.toString())
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    return@observe
                }
                handleApiError(apiResponse, false)
                return@observe
            }
            handleApiError(apiResponse, false)
        }

        (binding.pinContainer as CustomOtpView).setOtpCompletionListener(OtpInputWatcher(this, 3))
        // Enter, then confirm and create the PIN (0); skip (1); the info sheet (2).
        (binding.primaryButton as MaterialButton).setOnClickListener(CreatePaymentPinClickListener(this, 0))
        (binding.skipView as AppCompatTextView).setOnClickListener(CreatePaymentPinClickListener(this, 1))
        ((binding.toolbarBinding as ToolbarBinding).infoIcon as ImageView).setOnClickListener(CreatePaymentPinClickListener(this, 2))
        (binding.emailCard as ImageView).setOnClickListener {
            // Returns RESULT_OK here as well, so the caller must tell a retry from a success by
            // create_pin_result, not by the result code.
            val intent = Intent()
            intent.putExtra("create_pin_result", "Retry_Email")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 8))
    }

    /**
     * Called with false when the screen switches to the confirmation entry: the error text of the
     * first entry is cleared.
     */
    fun updateViews(isError: Boolean?) {
        // Both null and false clear the text; only true keeps it.
        if (isError != true) {
            (binding.closeIcon as TextView).text = ""
        }
    }

    /**
     * Marks the PIN cells with the error drawable and shows str in closeIcon; the !! throws if the
     * drawable cannot be loaded, and a null str leaves the text empty.
     */
    fun showPinError(str: String?) {
        (binding.pinContainer as CustomOtpView).setItemBackground(
            ContextCompat.getDrawable(
                this,
                DrawableIds.bg_otp_item_error
            )!!
        )
        (binding.closeIcon as TextView).text = str
    }
}
