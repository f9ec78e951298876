/*
 * Handles a tap on a reward by finding the promotion in dataRewards that matches the tapped id,
 * logging it as MyCardRewardsClick, and then opening it in offer detail. If nothing matches, no
 * event is logged and no screen opens.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.promo.Promotion
import app.navigation.NavigationHelper

internal class RewardTrackedClickHandler(
    private val activity: FragmentActivity,
    private val dataRewards: List<Promotion>,
) : Function1<String, Unit> {
    override operator fun invoke(id: String) {
        // Ids "P1" and "E7" join to "P1E7", and if two entries share a joined id the earlier one
        // is used.
        dataRewards
            .find { it.promotionId + it.earnedPromotionId == id }
            ?.let { promotion ->
                // Logs the click with the promotion name and a timestamp, then opens the offer details
                val params = HashMap<String, String>()
                val event = FirebaseEvent.MyCardRewardsClick
                val nameKey = V2_2.f(event, 0)
                // The stored value is System.currentTimeMillis as a decimal string.
                params[V2_2.g(params, nameKey, promotion.promotionName ?: "", event, 1)] =
                    System.currentTimeMillis().toString()
                FirebaseTracker.getInstance().logEvent(event, params)
                NavigationHelper.openOfferDetail(activity, promotion, false)
            }
    }
}
