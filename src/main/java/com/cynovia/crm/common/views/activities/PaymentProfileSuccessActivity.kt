/*
 * Shows the screen reached after one step of the payment profile setup, marking steps in a list as
 * complete or ongoing and offering to skip, continue to the next step, or confirm the last one.
 * init reads binding, so it depends on getLayoutId having built it first, and it takes the step
 * number from the "step" intent extra. Two companion flags, shared by every instance, change the
 * button labels and where the buttons lead. The final step ends with a biometric prompt, or a PIN
 * screen launched through biometricLauncher, and both lead to
 * PaymentProfileActivity.showSuccessAndMoveToProfile.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.BalanceBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PaymentProfileStatus
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity
import com.cynovia.crm.indonesia.views.activities.DashboardActivity
import app.help.PaymentStepAdapter
import app.resources.LayoutIds
import app.resources.ViewIds

class PaymentProfileSuccessActivity : BaseActivity() {

    /**
     * Companion fields live for the whole process, so values set here or by other screens carry
     * over to later instances of this activity.
     */
    companion object {
        var showDoneButton = false
        var showGoToHomeButton = false
    }

    lateinit var binding: BalanceBinding

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the AndroidX result API requires; it receives the result of the PIN screen opened from the
     * biometric fallback.
     */
    val biometricLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                // RESULT_OK from the PIN screen is handled the same way as a successful biometric
                // check.
                PaymentProfileActivity.showSuccessAndMoveToProfile(
                    this@PaymentProfileSuccessActivity,
                    S4_2.p("sh_profile_success", null, 6),
                    true
                )
            } else {
                // Any other result code, including a cancelled screen, shows this failure message.
                showMessage(
                    S4_2.p("sh_biometric_validation_failed", null, 6),
                    false
                )
            }
        }

    override fun getLayoutId(): Int {
        // Inflated without a parent; the root must be a ConstraintLayout because it is cast to one
        // below.
        val view = layoutInflater.inflate(LayoutIds.activity_payment_profile_success, null, false)
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id and the exception can name the missing view.
        var id = ViewIds.btnContinue
        val btnContinue = ViewBindings.findChildViewById<Button>(view, id)
        if (btnContinue != null) {
            id = ViewIds.imgTick
            val imgTick = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgTick != null) {
                id = ViewIds.ivConfetti
                val ivConfetti = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivConfetti != null) {
                    val layout = view as ConstraintLayout
                    id = ViewIds.rvSteps
                    val rvSteps = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvSteps != null) {
                        id = ViewIds.title
                        val title = ViewBindings.findChildViewById<TextView>(view, id)
                        if (title != null) {
                            id = ViewIds.tvSkip
                            val tvSkip = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvSkip != null) {
                                // The root layout is passed twice, filling two slots of the
                                // binding.
                                binding = BalanceBinding(
                                    layout, btnContinue, imgTick, ivConfetti, layout, rvSteps, title, tvSkip
                                )
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; e.g. if rvSteps is absent, id is
        // ViewIds.rvSteps and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        // Defaults to 0 when the extra is absent.
        var step = intent.getIntExtra("step", 0)
        // On step 3 the skip view is removed and one image shown while the other stays invisible
        // but keeps its space; on every other step the first image is removed and the second
        // shown.
        if (step == 3) {
            (binding.cardBalanceBottomView as AppCompatTextView).visibility = View.GONE
            (binding.balanceVolumeLabel as ImageView).visibility = View.VISIBLE
            (binding.balanceVolumeValue as ImageView).visibility = View.INVISIBLE
        } else {
            (binding.balanceVolumeLabel as ImageView).visibility = View.GONE
            (binding.balanceVolumeValue as ImageView).visibility = View.VISIBLE
        }
        // A step 2 screen also loses its skip view once showDoneButton is set.
        if (step == 2 && showDoneButton) {
            (binding.cardBalanceBottomView as AppCompatTextView).visibility = View.GONE
        }

        val skipText = S4_2.p("sh_skip", null, 6)
        // Unparseable HTML falls back to an empty text
        val skipSpanned: Spanned = try {
            // The flag-taking overload exists only from API 24; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(skipText, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(skipText)
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        (binding.cardBalanceBottomView as AppCompatTextView).text = skipSpanned
        (binding.cardBalanceBottomView as AppCompatTextView).paintFlags =
            (binding.cardBalanceBottomView as AppCompatTextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        (binding.balanceCycleText as Button).text = S4_2.p("sh_continue", null, 6)

        // These run after the continue label is set and in this order, so on step 3 with both
        // flags on, the go-to-home label wins.
        if (showDoneButton && step==3) (binding.balanceCycleText as Button).text =
            S4_2.p("sh_done", null, 6)
        if (showGoToHomeButton && step==3) (binding.balanceCycleText as Button).text =
            S4_2.p("sh_go_to_home_screen", null, 6)


        val profileSteps = AppPreferences.getPaymentProfileSteps()
        // An empty step list saves the welcome flag and opens the dashboard; init does not return
        // here, so the list setup below still runs on the empty list.
        if (profileSteps.isEmpty()) {
            AppPreferences.saveBoolean("welcome_message", true)
            DashboardActivity.startClearTop(this)
        }
        // Lowers an out-of-range step by one only; e.g. with 3 saved steps a step of 4 becomes 3,
        // while 5 would become 4.
        if (step > profileSteps.size) {
            step--
        }
        // For step 2, the item with step 2 becomes ONGOING and supplies the header text, step 1
        // becomes COMPLETE, and later steps keep their saved status.
        for (item in profileSteps) {
            if (item.step == step) {
                item.status = PaymentProfileStatus.ONGOING
                (binding.balanceAmountLabel as TextView).text = S4_2.p(item.headerTitle, null, 6)
            } else if (item.step < step) {
                item.status = PaymentProfileStatus.COMPLETE
            }
        }

        (binding.balanceValueView as RecyclerView).apply {
            adapter = PaymentStepAdapter(profileSteps)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Holds the adjusted step as a val for the click listeners below.
        val finalStep = step

        (binding.cardBalanceBottomView as AppCompatTextView).setOnClickListener {
            // Skipping at step 3 sets showDoneButton before leaving, so later instances show the
            // done label and hide the step 2 skip view; any other step opens
            // PaymentProfileActivity at the following step.
            if (finalStep == 3) {
                showDoneButton = true
                DashboardActivity.startClearTop(this)
            } else {
                val intent = Intent(this, PaymentProfileActivity::class.java)
                intent.putExtra("targetStep", finalStep + 1)
                startActivity(intent)
            }
        }

        (binding.balanceCycleText as Button).setOnClickListener {
            // Branches are checked in order: e.g. with 3 steps, step 2 moves on to step 3; at step
            // 3 either flag goes to the dashboard, and only with both flags off is the biometric
            // check run.
            when {
                finalStep < profileSteps.size -> {
                    val intent = Intent(this, PaymentProfileActivity::class.java)
                    intent.putExtra("targetStep", finalStep + 1)
                    startActivity(intent)
                }

                showDoneButton || showGoToHomeButton -> {
                    DashboardActivity.startClearTop(this)
                }

                else -> {
                    // A failed or cancelled PIN flow comes back through biometricLauncher and
                    // shows the same failure message.
                    // The PIN screen takes over when the user picks it or biometrics cannot be
                    // used.
                    BiometricAuthHelper.getInstance(this).showPrompt(
                        this,
                        onFallBackClick = {
                            PumpAndOrderNavigation.askPaymentPin(this, false, biometricLauncher)
                        },
                        onSuccess = {
                            PaymentProfileActivity.showSuccessAndMoveToProfile(
                                this@PaymentProfileSuccessActivity,
                                S4_2.p("sh_profile_success", null, 6),
                                true
                            )
                        }
                    )
                }
            }
        }
    }
}
