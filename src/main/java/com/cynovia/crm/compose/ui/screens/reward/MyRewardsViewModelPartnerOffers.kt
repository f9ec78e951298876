/*
 * Groups the stored partner coupons by seriesId into one entry per series. The codes, created
 * dates and expiry dates of later coupons in a series are collected onto the first entry kept for
 * it. The grouped list is then handed to the view model.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem

import java.util.ArrayList

/** Loads partner-offers and emits the result to [MyRewardsViewModel.memberOffersFlow]. */
internal class MyRewardsViewModelPartnerOffers(
    private val viewModel: MyRewardsViewModel,
) {
    suspend operator fun invoke() {
        val coupon = AppPreferences.getPartnerOffers()
        val response: ArrayList<CouponsItem> = ArrayList()
        response.clear()
        val seriesIdList: ArrayList<String?> = ArrayList()

        for (offer in coupon) {
            // A missing count is treated as 0, which passes the >= -1 check below.
            if (offer.redemptionsLeft == null){
                offer.redemptionsLeft = 0
            }
            // Coupons below -1 never start or join a series. For example, three coupons of series
            // A with counts 2, 1 and -2 yield one entry carrying the second coupon's code.
            if (!seriesIdList.contains(offer.seriesId) && offer.redemptionsLeft!! >= -1) {
                seriesIdList.add(offer.seriesId)
                response.add(offer)
            } else {
                for (item in response) {
                    if (offer.redemptionsLeft!! >= -1) {
                        if (offer.seriesId == item.seriesId) {
                            offer.code?.let { item.codeList.add(it) }
                            offer.createdDate?.let { item.createdDateList.add(it) }
                            offer.validTill?.let { item.validTillList.add(it) }
                            // No need to check further since only one match is possible
                            break
                        }
                    }
                }
            }

        }
        viewModel.partnerOffersSource = ArrayList(response)
        viewModel.updatePartnerOffers()
    }
}
