/*
 * Emits the caller's filtered coupon list unchanged to promotionsFlow, the flow emitPartnerOffers
 * also fills.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.response.partneroffers.CouponsItem

internal suspend fun MyRewardsViewModel.emitPartner(filteredPartnerOffers: ArrayList<CouponsItem>) {
    promotionsFlow.emit(filteredPartnerOffers)
}
