/*
 * Opens the partner offer for this listener's coupon on every click, using the adapter's context
 * as the Activity to navigate from.
 */
package com.cynovia.crm.common.views.activities.offers

import android.app.Activity
import android.view.View
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import app.navigation.NavigationHelper

class OfferCouponClickListener( val host: PartnerOffersAdapter,  val coupon: CouponsItem, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the adapter's context is not an Activity;
                // the else branch makes the same call.
                NavigationHelper.openPartnerOffer(host.context as Activity, coupon)
            }
            else -> NavigationHelper.openPartnerOffer(host.context as Activity, coupon)
        }
    }

}
