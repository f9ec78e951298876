/*
 * Suspending extension that emits the given promotions to the view model's unlockedOffersFlow.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.promo.Promotion

private suspend fun MyRewardsViewModel.updateUnLockedOffers3(promotions: ArrayList<Promotion>) {
    unlockedOffersFlow.emit(promotions)
}
