/*
 * Callback for the reward-activation request: after hiding the progress bar it either starts the
 * issued-coupon fetch or hands the response to handleApiError.
 */
package com.cynovia.crm.common.views.activities.offers

import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.insurance.InsuranceActivateResponse

class ActivateRewardsCallback(private val host: NewOfferDetailActivity) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val apiResponse = value as ApiResponse
        host.hideProgressBar()
        if (apiResponse.responseBody is InsuranceActivateResponse) {
            val response = apiResponse.responseBody as InsuranceActivateResponse
            if (response.component1() == 700) {
                // Set before fetching so that IssuedCouponsCallback, which clears it, opens the
                // activated screen; nothing is fetched when seriesId is null.
                host.isLoadingStores = true
                val seriesId = host.promotion?.customFieldValues?.seriesId
                if (seriesId != null) {
                    host.fetchIssuedCoupons(host.promotion?.customFieldValues?.seriesId!!)
                }
            } else {
                host.handleApiError(apiResponse, false)
            }
        } else {
            host.handleApiError(apiResponse, false)
        }
    }
}
