package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.promo.Promotion

internal suspend fun MyRewardsViewModel.emitMemberOffers(promotions: ArrayList<Promotion>) {
    // Shares catalogueRewardsFlow with emitMemberBenefits, but empty lists are emitted too.
    catalogueRewardsFlow.emit(promotions)
}
