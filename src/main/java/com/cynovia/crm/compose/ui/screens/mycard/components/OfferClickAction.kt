/*
 * Handles a tap on an offer card. It logs the offers-click analytics event with the offer's name
 * and the tap time, then opens that offer through NavigationHelper.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import android.content.Context
import app.navigation.NavigationHelper
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion
import java.util.HashMap

internal class OfferClickAction(
    private val item: Promotion,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        FirebaseTracker.instance.logEvent(
            event = FirebaseEvent.MyCardOffersClick,
            keysNValues = HashMap<String, String>().apply {
                // A null promotion name is logged as an empty string, so every value in the map is
                // non-null.
                this[FirebaseEvent.MyCardOffersClick.parameterKeys()[0]] =
                    (item.promotionName ?: "")
                this[FirebaseEvent.MyCardOffersClick.parameterKeys()[1]] =
                    System.currentTimeMillis().toString()
            },
        )
        // Navigation comes after logging and uses the Context that was captured when the action
        // was built.
        NavigationHelper.openOffer(context, item, false)
    }
}
