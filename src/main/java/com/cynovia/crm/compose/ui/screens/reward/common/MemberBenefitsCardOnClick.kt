/*
 * Handles a tap on a member-benefit card by logging OfferTabOfferClick with the given params, then
 * asking NavigationHelper to open the promotion's offer with the voucher tile shown. If
 * findActivity returns null, the event is still logged but no navigation happens.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.app.Activity
import android.content.Context
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion
import app.navigation.NavigationHelper

internal class MemberBenefitsCardOnClick(
    private val params: Map<String, String>, private val context: Context,
    private val promotion: Promotion
) : () -> Unit {
    override fun invoke() {
        FirebaseTracker.getInstance().logEvent(
            FirebaseEvent.OfferTabOfferClick,
            params
        )
        context.startNewOfferDetailActivity(
            promotion,
            true
        )
    }
}
private fun Context.startNewOfferDetailActivity(
    promotion: Promotion,
    showVoucherTile: Boolean
) {
    findActivity()?.also { activity ->
        NavigationHelper.openOffer(activity, promotion, showVoucherTile)
    }
}
