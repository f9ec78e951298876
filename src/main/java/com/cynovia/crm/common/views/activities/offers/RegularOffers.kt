/*
 * Posts cached offers-screen promotions into regularOffers; postValue lets this run off the main
 * thread.
 */
package com.cynovia.crm.common.views.activities.offers

import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.enums.PromotionsEnum

internal fun OffersViewModel.getRegularOffers() {
    val offers = CachedPromotions.forScreen(PromotionsEnum.OFFERS)
    regularOffers.postValue(offers)
}
