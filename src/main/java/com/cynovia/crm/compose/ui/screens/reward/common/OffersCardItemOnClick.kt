/*
 * Handles a tap on the offer card itself. It logs OfferTabOfferClick with params, then, if the
 * context resolves to an activity, opens the offer through NavigationHelper with false as the last
 * argument. The event is logged even when no activity is found.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion
import app.navigation.NavigationHelper

internal class OffersCardItemOnClick(
    private val params: MutableMap<String, String>,
    private val context: Context,
    private val promotion: Promotion
) : Function0<Unit> {
    override fun invoke() {
        val event = FirebaseEvent.OfferTabOfferClick
        FirebaseTracker.getInstance().logEvent(event, params)
        context.findActivity()?.let { NavigationHelper.openOffer(it, promotion, false) }
    }
}
