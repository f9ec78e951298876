package com.cynovia.crm.common.views.activities.offers

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem

internal fun OffersViewModel.getPartnerOffers() {
    val offersList = AppPreferences.getPartnerOffers()
    val offers = ArrayList<CouponsItem>()

    offers.clear()
    val seriesId = ArrayList<String?>()

    // The first coupon of a series with redemptions left stands for the series;
    // later coupons of that series add their code and expiry to it.
    for (item in offersList) {
        // A null count is written back as 0, which keeps the item out of the list.
        if (item.redemptionsLeft == null) {
            item.redemptionsLeft = 0
        }

        // For example, A1 (2 left), A2 (1 left) and A3 (0 left) give one offer A1 whose code list
        // gains only A2's code.
        if (!seriesId.contains(item.seriesId) && item.redemptionsLeft!! > 0) {
            seriesId.add(item.seriesId)
            offers.add(item)
        } else {
            for (offer in offers) {
                if (item.redemptionsLeft!! > 0) {
                    if (item.seriesId == offer.seriesId) {
                        item.code?.let { offer.codeList.add(it) }

                        item.validTill?.let { offer.validTillList.add(it) }

                        break
                    }
                }
            }
        }
    }

    partnerOffers.postValue(offers)
}
