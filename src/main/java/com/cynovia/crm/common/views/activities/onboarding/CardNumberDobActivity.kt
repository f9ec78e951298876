/*
 * Sets up a date-of-birth screen from a flow value and a club card number taken from the launch
 * extras, with header, sub-heading and footer texts that depend on that flow. getLayoutId inflates
 * the layout and builds the binding from its child views by hand. Because binding is lateinit,
 * init throws if it runs before getLayoutId has assigned it. Click, focus and text-change handling
 * is passed to separate listener objects that receive this activity. The callbacks in this package
 * read its binding, flow and viewModel.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.OtpFormBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.view_models.CardDetailsViewModel
import com.cynovia.crm.common.views.activities.DateFormatTextWatcher
import app.resources.LayoutIds
import app.resources.ViewIds

@StabilityInferred(parameters = 0)
class CardNumberDobActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutId, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OtpFormBinding
    /**
     * Stays null without extras, which picks the non-profile texts in init and the non-onboarding
     * branches in the callbacks.
     */
    var flow: PartnerEnum? = null
    var clubCardNumber: String? = null
    /**
     * Scoped to this activity by viewModels(); the callbacks call updateCustomer on it and clear
     * its lastResult.
     */
    val viewModel: CardDetailsViewModel by viewModels()


    override fun init() {
        setBackVisible(false)
        (binding.toLayout as TextInputLayout).hint = S4_2.p("sh_dob_mand", null, 6)
        (binding.edDDMMYYYYTo as MaterialButton).text = S4_2.p("sh_keep_going", null, 6)
        // Without extras both fields stay null, and a missing key also leaves its field null.
        if (intent?.extras != null) {
            // The nullable cast accepts a missing extra but throws ClassCastException if the extra
            // holds another Serializable type.
            flow = intent?.extras?.getSerializable("card_dob_flow") as PartnerEnum?
            clubCardNumber = intent?.extras?.getString("club_card_num")
        }
        (binding.toDate as TextInputEditText).isCursorVisible = false
        (binding.toDate as TextInputEditText).isFocusableInTouchMode = false

        setViewEnabled(binding.edDDMMYYYYTo, false)

        // Any flow other than PROFILE_CLUB_FLOW, null included, takes the else branch; in both
        // branches the footer text is parsed as HTML.
        if (flow == PartnerEnum.PROFILE_CLUB_FLOW) {
            setTitleText(S4_2.p("sh_please_enter_dob", null, 6))
            setSubTitle(S4_2.p("sh_dob_date_reg_in_club_card", null, 6), false)
            (binding.edDDMMYYYYFrom as TextView).text = Html.fromHtml(S4_2.p("sh_dob_footer_text_android", null, 6))
        } else {
            setTitleText(S4_2.p("sh_dob_header", null, 6))
            setSubTitle(S4_2.p("sh_card_dob_sub_heading", null, 6), false)
            (binding.edDDMMYYYYFrom as TextView).text = Html.fromHtml(S4_2.p("sh_card_dob_bottom_text", null, 6))
        }

        // Click and focus handling live in listener objects that get this activity and a mode of
        // 0.
        binding.edDDMMYYYYTo.setOnClickListener(OnboardingClickListener(this, 0))

        binding.layoutFromDate.onFocusChangeListener = OnboardingFocusListener(this, 0)

        (binding.layoutFromDate as TextInputEditText).addTextChangedListener(DateFormatTextWatcher(this, 2))


    }


    // Binds every view of the layout by hand and fails on the first one that is missing.
    override fun getLayoutId(): Int {
        // Inflated with no parent, so the root is cast to ConstraintLayout below, and any other
        // root type throws ClassCastException.
        val view = layoutInflater.inflate(LayoutIds.indonesia_activity_card_number_dob, null, false)
        // id always holds the ID being looked up, so after a failed lookup it names the first
        // missing view.
        var id = ViewIds.bottom_text
        val bottomText = ViewBindings.findChildViewById<TextView>(view, id)
        if (bottomText != null) {
            id = ViewIds.btnNextRegName
            val nextButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (nextButton != null) {
                id = ViewIds.dob_layout
                val dobLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (dobLayout != null) {
                    id = ViewIds.edDDMMYYYYReg
                    val edDDMMYYYYReg = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (edDDMMYYYYReg != null) {
                        id = ViewIds.edDateOfBirthDoBReg
                        val edDateOfBirthDoBReg = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                        if (edDateOfBirthDoBReg != null) {
                            id = ViewIds.layoutDateOfBirthDoBReg
                            val layoutDateOfBirthDoBReg = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                            if (layoutDateOfBirthDoBReg != null) {
                                id = ViewIds.progress_layout
                                val progressView = ViewBindings.findChildViewById<View>(view, id)
                                if (progressView != null) {
                                    // The included progress and toolbar views are wrapped by their
                                    // own binding classes before being passed on.
                                    val progressLayout = TrophyProgressBinding.bind(progressView)
                                    id = ViewIds.toolbarLayout
                                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                                    if (toolbarView != null) {
                                        val toolbarLayout = ToolbarBinding.bind(toolbarView)
                                        // Every lookup succeeded at this point, so all nine
                                        // constructor arguments are non-null.
                                        binding = OtpFormBinding(
                                            view as ConstraintLayout,
                                            bottomText,
                                            nextButton,
                                            dobLayout,
                                            edDDMMYYYYReg,
                                            edDateOfBirthDoBReg,
                                            layoutDateOfBirthDoBReg,
                                            progressLayout,
                                            toolbarLayout
                                        )
                                        // Both binding and viewBinding are set before the method
                                        // returns 0.
                                        viewBinding = binding
                                        return 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the failing id goes into
        // the message, and binding is never assigned.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
