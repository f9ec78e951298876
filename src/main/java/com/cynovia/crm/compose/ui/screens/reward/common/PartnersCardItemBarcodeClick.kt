/*
 * Logs OfferTabShowBarcodeClick with the shared params map, then runs the supplied onClick.
 * Because logging comes first, the event is recorded before the callback does anything.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker

internal class PartnersCardItemBarcodeClick(
    private val params: MutableMap<String, String>,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val event = FirebaseEvent.OfferTabShowBarcodeClick
        FirebaseTracker.getInstance().logEvent(event, params)
        onClick.invoke()
    }
}
