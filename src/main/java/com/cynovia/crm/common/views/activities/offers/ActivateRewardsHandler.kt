/*
 * Handles the result of an offer activation call. It hides the progress bar and, on status 700,
 * marks the activity as waiting for its coupon and requests the coupons of the promotion's series.
 * Any other status or body goes to the activity's API error handler.
 */
package com.cynovia.crm.common.views.activities.offers

import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.insurance.InsuranceActivateResponse

internal class ActivateRewardsHandler(
    private val activity: OfferDetailActivity
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val response = result as ApiResponse
        activity.hideProgressBar()

        if (response.responseBody is InsuranceActivateResponse) {
            val (statusCode) = response.responseBody as InsuranceActivateResponse
            // 700 signals a successful activation
            if (statusCode != null && statusCode == 700) {
                // IssuedCouponsHandler clears this flag the first time it shows a matching coupon
                // code.
                activity.isLocationPending = true
                if (activity.promotion?.customFieldValues?.seriesId != null) {
                    activity.getIssuedCoupons(activity.promotion?.customFieldValues?.seriesId!!)
                }
            } else activity.handleApiError(response, false)
        } else activity.handleApiError(response, false)
    }
}
