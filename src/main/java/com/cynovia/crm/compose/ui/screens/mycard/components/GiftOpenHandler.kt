/*
 * Opens the gift promotion that matches a clicked id through BaseActivity.openPromotion, and does
 * nothing when no gift matches.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.fragment.app.FragmentActivity
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.response.promo.Promotion

internal class GiftOpenHandler(
    private val activity: FragmentActivity,
    private val giftRewards: List<Promotion>,
) : Function1<String, Unit> {
    override operator fun invoke(id: String) {
        // Ids "P1" and "E7" join to match "P1E7", and the first matching entry in the list wins.
        giftRewards
            .find { it.promotionId + it.earnedPromotionId == id }
            ?.let { promotion ->
                BaseActivity.openPromotion(activity as BaseActivity, activity, promotion)
            }
    }
}
