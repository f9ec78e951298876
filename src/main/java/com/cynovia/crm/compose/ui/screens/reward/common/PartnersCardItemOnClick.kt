/*
 * Logs the same OfferTabOfferClick event used for offer cards, with params, then invokes onClick.
 * Unlike OffersCardItemOnClick, it does no navigation itself.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker

internal class PartnersCardItemOnClick(
    private val params: MutableMap<String, String>,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val event = FirebaseEvent.OfferTabOfferClick
        FirebaseTracker.getInstance().logEvent(event, params)
        onClick.invoke()
    }
}
