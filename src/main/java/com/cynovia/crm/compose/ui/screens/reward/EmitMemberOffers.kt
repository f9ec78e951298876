package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.promo.Promotion

internal suspend fun MyRewardsViewModel.emitMemberOffers(promotions: ArrayList<Promotion>) {
    // Shares memberBenefitsFlow with emitMemberBenefits, but empty lists are emitted too.
    memberBenefitsFlow.emit(promotions)
}
