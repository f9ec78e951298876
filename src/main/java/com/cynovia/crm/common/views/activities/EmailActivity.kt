/*
 * Drives the email entry screen: the user types an address or gets a stored one prefilled, and the
 * Verify button is enabled only while the text matches EMAIL_ADDRESS_PATTERN. Verification hands
 * off to EmailOTPActivity through resultLauncher. Screen text and toolbar controls come from the
 * shared companion screenType, which init reads at once, so it must be set before the activity
 * starts. getLayoutId builds the binding by hand and must run before init, which reads binding.
 * Clicks, the info icon and back presses go to EmailOptionClickListener and BackPressCallback with
 * integer codes, and CheckEmailCallback reports server answers back through openEmailOtp and
 * binding.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.R
import app.ui.binding.BalanceBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

class EmailActivity : BaseActivity() {
    /**
     * Assigned in getLayoutId; CheckEmailCallback reads and styles its views directly.
     */
    lateinit var binding: BalanceBinding
    lateinit var profileViewModel: ProfileViewModel
    private val paymentPinViewModel: PaymentPinViewModel by viewModels()
    /**
     * Sent to EmailOTPActivity as the verificationStatus extra; it is assigned once, in init.
     */
    var verificationStatus = false

    /**
     * Registered when the activity is constructed, as AndroidX requires before STARTED. The OTP
     * screen's result goes to ScreenActionHandler 2: its "Success" or "error" is passed on as
     * "email_result" and closes this screen; any other result leaves the user here.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { ScreenActionHandler(this, 2).onActivityResult(it) }

    override fun init() {
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        (binding.balanceVolumeValue as ToolbarBinding).backButton.contentDescription =
            S4_2.p("sh_talkback_back", null, 6)
        // Verify starts disabled; only a pattern match, from the prefill or from typing, turns it
        // on.
        setVerifyEnabled(false)
        (binding.balanceVolumeValue as ToolbarBinding).backButton.isVisible = screenType.isBackButtonRequired()
        setTitleText(S4_2.p(screenType.getTitle(), null, 6))
        //visibility of info icon
        (binding.balanceVolumeValue as ToolbarBinding).infoIcon.isVisible = screenType.getInfoIcon()
        //visibility of subtitle
        val subTitle = S4_2.p(screenType.getSubtitle(), null, 6)
        // An empty subtitle string skips setSubTitle entirely.
        if (subTitle.isNotEmpty()) setSubTitle(subTitle, false)

        (binding.balanceAmountLabel as TextView).text = S4_2.p("sh_email", null, 6)
        (binding.balanceVolumeLabel as TextInputEditText).hint = S4_2.p("sh_new_email", null, 6)
        // True only when a masked email is stored and marked verified. The prefill below also
        // needs a masked email, and it runs unless pinCreationSupported is exactly true, so a null
        // value still allows it.
        verificationStatus = AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()
        //prefill the saved email
        if (AppUtils.hasMaskedEmail() && paymentPinViewModel.pinCreationSupported != true) {
            AppPreferences.getInstance()
            // A missing key or a null value gives an empty string, which fails the pattern and
            // leaves Verify disabled.
            val email = AppPreferences.prefs.getString("userEmail", "") ?: ""
            (binding.balanceVolumeLabel as TextInputEditText).setText(email)
            setVerifyEnabled(email.matches(EMAIL_ADDRESS_PATTERN.toRegex()))
        }
        (binding.balanceValueView as AppCompatTextView).text = AppUtils.fromHtmlCompat(S4_2.p("sh_skip_add_later", null, 6))
        // Skip is shown exactly when the toolbar back button is hidden, so the screen offers one
        // way out or the other.
        binding.balanceValueView.isVisible = !screenType.isBackButtonRequired()
        (binding.balanceCycleText as MaterialButton).text = S4_2.p("sh_verify", null, 6)


        // The handler passed here does nothing.
        setupNetworkLiveData { }

        (binding.balanceVolumeValue as ToolbarBinding).backButton.setOnClickListener {
            onBackPressed()
        }

        //click on info icon
        (binding.balanceVolumeValue as ToolbarBinding).infoIcon.setOnClickListener(EmailOptionClickListener(this, 1))

        //check if email id changes
        (binding.balanceVolumeLabel as TextInputEditText).addTextChangedListener {
            val emailId: String =
                (binding.balanceVolumeLabel as TextInputEditText).text
                    .toString()
            val pattern: Pattern =
                Pattern.compile(EMAIL_ADDRESS_PATTERN)
            val matcher: Matcher = pattern.matcher(emailId)
            // matches() needs the whole text to fit, so a valid address followed by a trailing
            // space still leaves Verify disabled.
            if (matcher.matches()) {
                setVerifyEnabled(true)
            } else {
                setVerifyEnabled(false)
            }
        }

        // Skip and back answer RESULT_OK with "email_result" "skip" or "back". Verify goes to the
        // OTP at once for the stored address, else after the server says the address is free.
        binding.balanceValueView.setOnClickListener(EmailOptionClickListener(this, 2))
        (binding.balanceCycleText as MaterialButton).setOnClickListener(EmailOptionClickListener(this, 3))
        //back press
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    /**
     * Looks up each required child of activity_email in turn and keeps the last id tried in id.
     * The first missing view falls through to the exception, which names that id; for example, a
     * layout without tvSkip fails with tvSkip's resource name. On success, both binding and
     * viewBinding are set and 0 is returned.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(R.layout.activity_email, null, false)
        var id = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnConfirm != null) {
            id = R.id.edEmail
            val edEmail = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (edEmail != null) {
                id = R.id.emailToolbar
                val emailToolbar = ViewBindings.findChildViewById<View>(view, id)
                if (emailToolbar != null) {
                    // The toolbar and progress includes get their own binding classes, which the
                    // rest of the code reaches by casting binding's fields.
                    val toolbarBinding = ToolbarBinding.bind(emailToolbar)
                    id = R.id.layoutEmail
                    val layoutEmail = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (layoutEmail != null) {
                        id = R.id.progress_layout
                        val progressLayout = ViewBindings.findChildViewById<View>(view, id)
                        if (progressLayout != null) {
                            val progressBinding = TrophyProgressBinding.bind(progressLayout)
                            id = R.id.tvEmail
                            val tvEmail = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvEmail != null) {
                                id = R.id.tvSkip
                                val tvSkip = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvSkip != null) {
                                    binding = BalanceBinding(
                                        view as RelativeLayout, btnConfirm, edEmail, toolbarBinding,
                                        layoutEmail, progressBinding, tvEmail, tvSkip
                                    )
                                    viewBinding = binding
                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Hides the progress overlay and starts the OTP screen with screenType, the address and
     * verificationStatus; its answer comes back through resultLauncher.
     */
    fun openEmailOtp(emailId: String) {
        (binding.cardBalanceBottomView as TrophyProgressBinding).root.visibility = View.GONE
        val intent = Intent(this@EmailActivity, EmailOTPActivity::class.java)
        intent.putExtra("screenType", screenType)
        intent.putExtra("emailAddress", emailId)
        intent.putExtra("verificationStatus", verificationStatus)
        // logTag is a static field on EmailOTPActivity, assigned before launch so it holds the
        // current pin by the time the OTP screen starts.
        EmailOTPActivity.logTag = pin
        resultLauncher.launch(intent)
    }

    /**
     * Keeps the enabled state and the color in step: yellowShell when enabled, colorRipple when
     * disabled.
     */
    fun setVerifyEnabled(state: Boolean) {
        if (state) {
            setViewEnabled(binding.balanceCycleText as MaterialButton, true)
            (binding.balanceCycleText as MaterialButton).setBackgroundColor(
                ContextCompat.getColor(this, R.color.yellowShell)
            )
        } else {
            setViewEnabled(binding.balanceCycleText as MaterialButton, false)
            (binding.balanceCycleText as MaterialButton).setBackgroundColor(
                ContextCompat.getColor(this, R.color.colorRipple)
            )
        }
    }

    /**
     * Shared by every instance; reading screenType before anyone has set it throws.
     */
    companion object {
        lateinit var screenType: EmailScreen
        var pin: String = ""
    }
}
