/*
 * Sets the offers-empty flag from cached promotions and the partner offers.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion

internal fun updateOffersEmptyState(isOffersEmpty: MutableState<Boolean>, initialPartnerOffers: State<List<CouponsItem>>) {
    val listOffers: List<Promotion> = CachedPromotions.forScreen(PromotionsEnum.OFFERS)
    val listMemberNeeds: List<Promotion> = CachedPromotions.forScreen(PromotionsEnum.MEMBERBENEFITS)
    // Offers whose earnedStatus is neither LOCKED nor UNLOCKED, ignoring case, count toward
    // neither list.
    val listLocked = listOffers.filter { it.earnedStatus.equals("LOCKED", ignoreCase = true) }
    val listUnlocked = listOffers.filter { it.earnedStatus.equals("UNLOCKED", ignoreCase = true) }
    // The flag is true only when all four lists are empty. For example, an OFFERS cache holding
    // just one promotion with another status still reads as empty, provided member benefits and
    // partner offers are empty too.
    isOffersEmpty.value = listLocked.isEmpty()
            && listUnlocked.isEmpty() && listMemberNeeds.isEmpty() && initialPartnerOffers.value.isEmpty()
}
