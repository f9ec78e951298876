package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.promo.Promotion

internal suspend fun MyRewardsViewModel.emitLockedOffers(promotions: ArrayList<Promotion>) {
    // Hands the promotions list to lockedOffersFlow exactly as given.
    lockedOffersFlow.emit(promotions)
}
