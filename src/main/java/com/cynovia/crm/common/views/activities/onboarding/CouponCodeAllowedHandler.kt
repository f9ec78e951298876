/*
 * Checks a coupon's series before the partner code is redeemed. The lookup reply arrives as an
 * ApiResponse, and only a CouponCodeResponse body is handled; any other body is ignored.
 * checkRedeemable is called and observed with RedeemCouponObserver only when the status is not
 * reported as false, the nested code is 200, and the first coupon's series id is in
 * eligibleSeriesIDList. Every other path shows the invalid-code error and calls showProgressBar.
 */
package com.cynovia.crm.common.views.activities.onboarding

import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.couponcode.CouponCodeResponse

// Redeems the partner code only when its coupon series is one of the eligible series
class CouponCodeAllowedHandler(
    private val activity: OBPartnerCodeActivity,
    private val eligibleSeriesIDList: List<String>?,
    private val partnerCode: String?,
    private val mobileNum: String?
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val apiResponse = response as ApiResponse
        if (apiResponse.responseBody is CouponCodeResponse) {
            val couponCodeResponse = apiResponse.responseBody as CouponCodeResponse
            // The compare ignores case. A null status or a null isSuccess() result is not equal to
            // "false", so that reply goes on to the code check instead of failing here.
            if (couponCodeResponse.status?.isSuccess().equals("false", true)) {
                activity.showInvalidCodeError()
                activity.showProgressBar()
            } else {
                var seriesId: Int? = null
                val statusCode = couponCodeResponse.response?.status?.code
                if (couponCodeResponse.response != null && statusCode != null && statusCode == 200) {
                    // Only the first coupon's series is checked, and a null seriesId never matches
                    // the list. The config lists the series ids as text.
                    seriesId = couponCodeResponse.response.coupons?.coupon?.getOrNull(0)?.seriesId
                    if (eligibleSeriesIDList != null && eligibleSeriesIDList.contains(seriesId?.toString())) {
                        // A null partnerCode or mobileNum is sent as an empty string. If
                        // partnershipViewModel is null nothing happens, not even the progress
                        // call. Each invocation adds one more observer tied to the activity's
                        // lifecycle.
                        activity.partnershipViewModel?.checkRedeemable(
                            partnerCode ?: "",
                            mobileNum ?: ""
                        )?.run {
                            observe(
                                activity,
                                RedeemCouponObserver(activity)
                            )
                        }
                    } else {
                        activity.showInvalidCodeError()
                        activity.showProgressBar()
                    }
                } else {
                    activity.showInvalidCodeError()
                    activity.showProgressBar()
                }
            }
        }
    }
}
