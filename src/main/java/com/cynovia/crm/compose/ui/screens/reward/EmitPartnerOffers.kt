/*
 * Emits partnerOffersSource to promotionsFlow, the same flow that emitPartner fills with filtered
 * lists.
 */
package com.cynovia.crm.compose.ui.screens.reward

internal suspend fun MyRewardsViewModel.emitPartnerOffers() {
    promotionsFlow.emit(partnerOffersSource)
}
