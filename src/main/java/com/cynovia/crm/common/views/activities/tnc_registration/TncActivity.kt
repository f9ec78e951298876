package com.cynovia.crm.common.views.activities.tnc_registration

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.CreatePinBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.view_models.EmptyViewModel
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * Terms screen built on CreatePinBinding fields; the accept button is enabled only while all three
 * checkboxes are checked.
 */
class TncActivity : BaseActivity() {

    lateinit var binding: CreatePinBinding
    private val viewModel: EmptyViewModel by viewModels()

    /**
     * Shared across all instances of the screen, so values persist between launches within the
     * process. A null tncAccepted is treated like false for the back button but, unlike false,
     * blocks back navigation.
     */
    companion object {
        var tncShown: Boolean = false
        var tncAccepted: Boolean? = null
    }

    fun resetAcceptButton() {
        setViewEnabled(binding.primaryButton, false)
        val backgroundTintColor =
            ContextCompat.getColor(this, ColorIds.colorRipple)
        binding.primaryButton.setBackgroundColor(backgroundTintColor)
    }

    /**
     * Re-evaluated on every checkbox change. Any single unchecked box falls back to the disabled,
     * ripple-coloured state.
     */
    fun updateAcceptButton() {
        val isEnabled =
            (binding.firstView as CheckBox).isChecked && (binding.pinContainer as CheckBox).isChecked && (binding.otpView as CheckBox).isChecked

        if (isEnabled) {
            setViewEnabled(binding.primaryButton, true)
            val backgroundTintColor =
                ContextCompat.getColor(this, ColorIds.yellowShell)
            binding.primaryButton.setBackgroundColor(backgroundTintColor)
        } else {
            resetAcceptButton()
        }
    }

    override fun init() {

        val consent = S4_2.p("sh_by_continuing_tnc_screen")
        val termsTitle = S4_2.p("sh_registration_tnc_title")
        val andStr = S4_2.p("sh_and_u")
        val privacyNotice = S4_2.p("sh_privacy_notice_tnc_screen")
        val ageConsent = S4_2.p("sh_tnc_age_consent")

        val builder = SpannableStringBuilder()

        // Black lead-in text
        builder.append(consent)
        // Applied before anything else is appended, so the range 0..length covers only the consent
        // text. With EXCLUSIVE_EXCLUSIVE, later appends are not absorbed into the span.
        builder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.append(" ")

        // Underlined clickable terms title
        var start = builder.length
        builder.append(termsTitle)
        builder.setSpan(UnderlineSpan(), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Index 0 marks the terms link and index 1 the privacy link, so both spans can share one
        // class.
        builder.setSpan(
            TncLinkSpan(this, 0),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Black connecting text
        start = builder.length
        builder.append(andStr)
        builder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Underlined clickable privacy notice
        start = builder.length
        builder.append(privacyNotice)
        builder.setSpan(UnderlineSpan(), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            TncLinkSpan(this, 1),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Age consent text in black
        builder.append(". ")
        builder.append(ageConsent)
        // The start is derived from the end, so the ". " separator stays unstyled. For example,
        // length 50 with a 20-char ageConsent gives the range 30..50.
        builder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            builder.length - ageConsent.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // Set text and enable link movement
        binding.errorText.apply {
            text = builder
            // Stops the tapped link from being painted with a selection highlight.
            highlightColor = Color.TRANSPARENT
            isClickable = true
            // Without this movement method, spans in the text never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Once tncAccepted is true, the toolbar back button is hidden. It stays visible for false
        // and for null.
        if (tncAccepted == true) {
            (binding.toolbarBinding as ToolbarBinding).backButton.visibility = View.GONE
        } else {
            (binding.toolbarBinding as ToolbarBinding).backButton.visibility = View.VISIBLE
        }
        (binding.toolbarBinding as ToolbarBinding).titleView.text = S4_2.p("sh_registration_tnc_title")
        binding.primaryButton.text = S4_2.p("sh_accept")
        (binding.closeIcon as TextView).text = S4_2.p("sh_above_age")
        (binding.successIcon as TextView).text = S4_2.p("sh_accept_TnC")
        (binding.skipView as TextView).text = S4_2.p("sh_accept_privacy_policy")

        // Runs before the checkbox listeners are attached, so the button always starts disabled.
        resetAcceptButton()

        (binding.firstView as CheckBox).setOnCheckedChangeListener(TncCheckedChangeListener(this, 0))
        (binding.pinContainer as CheckBox).setOnCheckedChangeListener(TncCheckedChangeListener(this, 1))
        (binding.otpView as CheckBox).setOnCheckedChangeListener(TncCheckedChangeListener(this, 2))


        binding.primaryButton.setOnClickListener(TncClickListener(this, 0))
        (binding.toolbarBinding as ToolbarBinding).backButton.setOnClickListener(TncClickListener(this, 1))

    }

    /**
     * Back is honoured only when tncAccepted is exactly false. When it is null or true, the press
     * is swallowed.
     */
    override fun onBackPressed() {
        if (tncAccepted == false) {
            super.onBackPressed()
        }

    }

    // Inflates the layout, looks up every required view and keeps the resulting binding
    override fun setUpLayout(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_tnc, null, false)
        // Holds the id of the last lookup, so a failure below reports the view that was actually
        // missing.
        var id = ViewIds.btnContinue
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = ViewIds.cb1
            val firstBox = ViewBindings.findChildViewById<CheckBox>(view, id)
            if (firstBox != null) {
                id = ViewIds.cb2
                val secondBox = ViewBindings.findChildViewById<CheckBox>(view, id)
                if (secondBox != null) {
                    id = ViewIds.cb3
                    val thirdBox = ViewBindings.findChildViewById<CheckBox>(view, id)
                    if (thirdBox != null) {
                        id = ViewIds.constraintLayout2
                        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (container != null) {
                            val root = view as ConstraintLayout
                            id = ViewIds.tbr
                            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                            if (toolbarView != null) {
                                val toolbar = ToolbarBinding.bind(toolbarView)
                                id = ViewIds.tncDialog
                                val tncText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tncText != null) {
                                    id = ViewIds.tvTNC1
                                    val firstLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (firstLabel != null) {
                                        id = ViewIds.tvTNC2
                                        val secondLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (secondLabel != null) {
                                            id = ViewIds.tvTNC3
                                            val thirdLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (thirdLabel != null) {
                                                // The argument order maps to CreatePinBinding
                                                // fields: button becomes primaryButton, the boxes
                                                // become firstView, pinContainer and otpView, and
                                                // tncText becomes errorText. The root is passed
                                                // twice.
                                                binding = CreatePinBinding(
                                                    root, button, firstBox, secondBox, thirdBox, container, root,
                                                    toolbar, tncText, firstLabel, secondLabel, thirdLabel
                                                )
                                                viewBinding = binding
                                                // Zero is returned because the layout is supplied
                                                // through viewBinding rather than by resource id.
                                                return 0
                                            }
                                        }
                                    }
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
}
