/*
 * Handles a tap on a gift catalogue card by logging a GiftCatalogTileClick event with the given
 * params, then opening NewCatalogueDetailActivity for that card. The launch goes through a private
 * Context extension that first resolves the hosting activity with findActivity and does nothing if
 * that returns null.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

internal class CatalogueCardItemOnClick(
    private val params: Map<String, String>, private val context: Context,
    private val card: RewardList, private val viewModel: MyRewardsViewModel
) : () -> Unit {
    override fun invoke() {
        FirebaseTracker.getInstance().logEvent(
            FirebaseEvent.GiftCatalogTileClick,
            this.params
        )
        // viewModel.totalPages is read at tap time, not when the handler is built, so the latest
        // value is sent under the "blTotalPoints" extra.
        context.startNewCatalogueDetailActivity(card, viewModel.totalPages)
    }
}
private fun Context.startNewCatalogueDetailActivity(
    card: RewardList, totalPages: Int
) {
    (findActivity())?.also {
        val intent = Intent(
            it,
            NewCatalogueDetailActivity::class.java
        ).apply {
            val bundle = Bundle()
            bundle.putParcelable("catalogue", card)
            putExtra("blTotalPoints", totalPages)
            // The card goes into its own Bundle, and putExtras merges it into the intent, so both
            // extras arrive together.
            putExtras(bundle)
        }
        it.startActivity(intent)
    }
}
