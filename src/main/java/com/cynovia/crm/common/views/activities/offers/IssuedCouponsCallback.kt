/*
 * Handles the issued-coupons response for one seriesId and decides how the offer's left button is
 * treated. Errors or a body that is not an IssuedCouponsResponse go to handleApiError, and a null
 * or empty list calls hideView on the left button with false. Only the first coupon is examined:
 * if its seriesId matches, ignoring case, and it has a message, hideView gets true, and when
 * isLoadingStores was set by ActivateRewardsCallback, the flag is cleared, sharedValue is built
 * and InfoActivity opens on INSURANCE_ACTIVATED.
 */
package com.cynovia.crm.common.views.activities.offers

import android.text.TextUtils
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.insurance.IssuedCouponData
import com.cynovia.crm.common.model.response.insurance.IssuedCouponsResponse
import com.cynovia.crm.indonesia.views.activities.InfoActivity

class IssuedCouponsCallback(
                            private val host: NewOfferDetailActivity,
                            private val seriesId: String) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val apiResponse = value as ApiResponse
        host.hideProgressBar()
        if (apiResponse.responseBody is IssuedCouponsResponse) {
            val response: IssuedCouponsResponse = apiResponse.responseBody as IssuedCouponsResponse
            val data = response.data
            if (response.errors != null && response.errors.isNotEmpty()) {
                host.handleApiError(apiResponse, false)
            } else if (data != null && data.isNotEmpty()) {
                val couponData: IssuedCouponData = data[0]!!
                val offerValidTill = couponData.offerEndTime
                val message = couponData.message
                // The coupon's seriesId is turned into text before comparing, so a null value
                // becomes the text "null" and does not match a real id.
                if (couponData.seriesId.toString().equals(seriesId, ignoreCase = true) && !TextUtils.isEmpty(message)) {
                    BaseActivity.hideView(host.binding.leftButton, true)
                    // An empty or null end time leaves formattedDate empty instead of calling
                    // convertDateFormat.
                    val formattedDate = if (!TextUtils.isEmpty(offerValidTill)) {
                        CommonUtils.convertDateFormat(offerValidTill, CommonUtils.currentDateFormat, CommonUtils.dayMonthYearFormat)
                    } else {
                        ""
                    }
                    // The flag is cleared before opening the screen, so a later coupon response
                    // does not open the info screen again.
                    if (host.isLoadingStores) {
                        host.isLoadingStores = false
                        NewOfferDetailActivity.sharedValue = S4_2.n(message!!, "sh_insurance_active_success_desc", formattedDate!!)
                        InfoActivity.start(host, InfoScreens.INSURANCE_ACTIVATED)
                    }
                } else {
                    BaseActivity.hideView(host.binding.leftButton, false)
                }
            } else {
                BaseActivity.hideView(host.binding.leftButton, false)
            }
        } else {
            host.handleApiError(apiResponse, false)
        }
    }
}
