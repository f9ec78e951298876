package com.cynovia.crm.compose.ui.screens.reward.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion
import navigation.OfferDetailNavigator

internal class MemberBenefitsCardOnClick(
    private val params: Map<String, String>, private val context: Context,
    private val promotion: Promotion
) : () -> Unit {
    /**
     * Logs the offer click first; navigation follows only when the context unwraps to an Activity.
     */
    override fun invoke() {
        FirebaseTracker.getInstance().logEvent(
            FirebaseEvent.OfferTabOfferClick,
            params
        )
        // Every card opened through this handler passes showVoucherTile as true.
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
        OfferDetailNavigator.open(activity, promotion, showVoucherTile)
    }
}
// Unwraps context wrappers until an Activity is found.
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
