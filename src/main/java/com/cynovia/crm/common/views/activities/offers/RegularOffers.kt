package com.cynovia.crm.common.views.activities.offers

import com.google.android.gms.internal.mlkit_vision_barcode.v0_2
import com.cynovia.crm.common.enums.PromotionsEnum

internal fun OffersViewModel.getRegularOffers() {
    val offers = v0_2.a(PromotionsEnum.OFFERS)
    // postValue hands the value to the main thread, so this may run off it.
    regularOffers.postValue(offers)
}
