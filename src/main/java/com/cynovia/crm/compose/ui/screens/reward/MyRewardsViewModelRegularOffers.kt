/*
 * Reads the cached promotions for the OFFERS screen and emits them unchanged on
 * memberBenefitsFlow, suspending until the emit completes.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.enums.PromotionsEnum

/** Loads regular offers and emits them. */
internal class MyRewardsViewModelRegularOffers(
    private val viewModel: MyRewardsViewModel,
) {
    suspend operator fun invoke() {
        val memberDBOffers = CachedPromotions.forScreen(PromotionsEnum.OFFERS)
        viewModel.memberBenefitsFlow.emit(memberDBOffers)
    }
}
