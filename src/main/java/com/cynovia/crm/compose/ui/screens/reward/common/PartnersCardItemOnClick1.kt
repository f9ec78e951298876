/*
 * When invoked, logs the partner offer detail view event with the coupon description as a
 * parameter, then opens that offer from the activity found for the context.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import app.navigation.NavigationHelper
import java.util.HashMap

/**
 * Logs the partner offer view and opens the offer details.
 */
internal class PartnersCardItemOnClick1(
    private val context: Context,
    private val coupon: CouponsItem?,
) : () -> Unit {
    override fun invoke() {
        val params = HashMap<Any, String>()
        val event = FirebaseEvent.PartnerOfferDetailView
        // A null coupon or description is sent as an empty string.
        params[V2_2.f(event, 0)] = coupon?.description.orEmpty()
        FirebaseTracker.logEvent(FirebaseTracker.getInstance(), event, params, null, 4)
        // Without an activity, the event is still logged but nothing opens.
        context.findActivity()?.let {
            NavigationHelper.openPartnerOffer(it, coupon)
        }
    }
}
