package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.promo.Promotion

internal suspend fun MyRewardsViewModel.emitLockedOffers(promotions: ArrayList<Promotion>) {
    // Hands the promotions list to lockedOffersData exactly as given.
    lockedOffersData.i(promotions)
}
