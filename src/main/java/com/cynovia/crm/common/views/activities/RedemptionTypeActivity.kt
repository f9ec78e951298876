/*
 * Shows a redemption menu with two text options, one for points and one for partner offers, and
 * each has its own click action. getLayoutId must run first, because it builds the nullable
 * PopupLayoutBinding that init reads. init hides the partner-offer group only when the remote
 * config flag is exactly true. Every binding access in init uses a safe call, so if the binding is
 * null, the texts and listeners are simply not set.
 */
package com.cynovia.crm.common.views.activities

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences

@StabilityInferred(parameters = 0)
class RedemptionTypeActivity : BaseActivity() {

    /**
     * Stays null until getLayoutId finds all six required views.
     */
    var binding: PopupLayoutBinding? = null
    public override fun init() {
        setBackVisible(false)
        setTitleText(S4_2.p("sh_redemption", null, 6))
        // Reads only the first config entry. A null anywhere in the chain, or a false value,
        // leaves the partner-offer group visible; only true hides it.
        val flag = AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.kShouldHidePartnerOffer
        (binding?.address as Group?)?.visibility = if(flag != true) View.VISIBLE
        else View.GONE
        (binding?.navigateTxt as AppCompatTextView?)?.text = S4_2.p("sh_go_points", null, 6)
        (binding?.navigationView as AppCompatTextView?)?.text = S4_2.p("sh_partner_offers_camel", null, 6)
        (binding?.navigateTxt as AppCompatTextView?)?.setOnClickListener(RedemptionTypeClickListener(this, 0))
        (binding?.navigationView as AppCompatTextView?)?.setOnClickListener(RedemptionTypeClickListener(this, 1))
    }

    /**
     * Inflates the layout and resolves six required children in order, updating id before each
     * lookup. If one is missing, the exception names the view that was being looked for. On
     * success it stores the binding in both fields and returns 0 in place of a layout id.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_reedemption_type, null, false)
        var id = ViewIds.groupPartnerOffer
        val groupPartnerOffer = ViewBindings.findChildViewById<Group>(view, id)
        if (groupPartnerOffer != null) {
            id = ViewIds.partnerOfferDivider
            val partnerOfferDivider = ViewBindings.findChildViewById<View>(view, id)
            if (partnerOfferDivider != null) {
                id = ViewIds.toolbar_layout
                val toolbarLayout = ViewBindings.findChildViewById<View>(view, id)
                if (toolbarLayout != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarLayout)
                    id = ViewIds.tvGoPlus
                    val tvGoPlus = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvGoPlus != null) {
                        id = ViewIds.tvPartnerOffers
                        val tvPartnerOffers = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvPartnerOffers != null) {
                            id = ViewIds.vwGoPlusPoints
                            val vwGoPlusPoints = ViewBindings.findChildViewById<View>(view, id)
                            if (vwGoPlusPoints != null) {
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout,
                                    groupPartnerOffer,
                                    partnerOfferDivider,
                                    toolbarBinding,
                                    tvGoPlus,
                                    tvPartnerOffers,
                                    vwGoPlusPoints,
                                    7
                                )
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
