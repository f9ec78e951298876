/*
 * Shows a card number read-only, with buttons to remove or replace the card. start puts the number
 * into the physical_card_num extra and launches the screen. init reads the number back, fills and
 * disables the input when it is non-empty, sets the texts, and attaches
 * PhysicalCardDetailClickListener with 0 on the remove button and 1 on the replace button.
 * getLayoutId inflates the layout and builds binding, which init needs, so it must run first.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.ResourceIds

class PhysicalCardDetailActivity : BaseActivity() {

    @JvmField
    var cardNumber: String? = null

    // Views in the binding: primary = remove button, secondary = replace button,
    // title = card number input, content = card number layout
    private lateinit var binding: MultiItemBinding

    override fun init() {
        setBackButton(false)

        (binding.secondaryView as MaterialButton).text = S4_2.p("sh_replace_card", null, 6)
        (binding.primaryView as MaterialButton).text = S4_2.p("sh_remove_card", null, 6)
        (binding.contentView as TextInputLayout).hint = S4_2.p("sh_card_number", null, 6)
        val language = ResourceIds.defaultLocale
        setTitleText(S4_2.p("sh_card_details", null, 6))
        val extras = intent.extras
        // A missing extra leaves cardNumber null, so the input stays empty and editable.
        if (extras != null) cardNumber = extras.getString("physical_card_num")

        // The input is filled and disabled only for a non-empty number, so the shown number cannot
        // be edited here.
        if (!TextUtils.isEmpty(cardNumber)) {
            (binding.titleView as TextInputEditText).setText(cardNumber)
            (binding.titleView as TextInputEditText).isClickable = false
            (binding.titleView as TextInputEditText).isEnabled = false
        }
        (binding.primaryView as MaterialButton).setOnClickListener(PhysicalCardDetailClickListener(this, 0))
        (binding.secondaryView as MaterialButton).setOnClickListener(PhysicalCardDetailClickListener(this, 1))
    }

    // Binds the layout views by hand and hands the binding to the base class
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.indonesia_activity_physical_card_deatil, null, false)
        // id holds the view being looked up, so the exception below names the first missing one,
        // in the order input, layout, remove button, replace button, toolbar.
        var id = ViewIds.edCardNumber
        val cardNumberInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (cardNumberInput != null) {
            id = ViewIds.edCardNumberLayout
            val cardNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (cardNumberLayout != null) {
                id = ViewIds.remove_card
                val removeButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (removeButton != null) {
                    id = ViewIds.replace_card
                    val replaceButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (replaceButton != null) {
                        id = ViewIds.toolabr
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            // The arguments go in a different order from EnterCardNumberActivity's
                            // binding, so the slot names map to different views here; the mapping
                            // is at the binding field.
                            binding = MultiItemBinding(
                                view as ConstraintLayout,
                                cardNumberInput,
                                cardNumberLayout,
                                removeButton,
                                replaceButton,
                                toolbar,
                                14
                            )
                            viewBinding = binding
                            // Returns 0 in place of a layout resource id once binding and
                            // viewBinding are set.
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /** Opens the details of cardNumber (the "physical_card_num" extra). */
        @JvmStatic
        fun start(context: Context, cardNumber: String?) {
            val intent = Intent(context, PhysicalCardDetailActivity::class.java)
            // This key must match the one init reads, or the screen opens with no number.
            intent.putExtra("physical_card_num", cardNumber)
            context.startActivity(intent)
        }
    }
}
