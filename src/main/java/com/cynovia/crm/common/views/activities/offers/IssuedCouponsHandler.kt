/*
 * Handles the issued coupons response by matching the first returned coupon against the series id
 * this handler was built with. On a match with a non-empty code, it hides the activate button and
 * shows the insurance box with the code. When an expiry exists, it also shows a formatted
 * valid-until footer. If the activity was waiting on an activation, it clears that flag, stores a
 * message in NewOfferDetailActivity.sharedValue and opens the insurance-activated info screen.
 * Other cases show the activate button or go to the API error handler.
 */
package com.cynovia.crm.common.views.activities.offers

import android.text.TextUtils
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity.Companion.hideView
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.insurance.IssuedCouponsResponse
import com.cynovia.crm.indonesia.views.activities.InfoActivity

internal class IssuedCouponsHandler(
    private val activity: OfferDetailActivity,
    private val seriesId: String
): Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val response = result as ApiResponse
        activity.hideProgressBar()

        if (response.responseBody is IssuedCouponsResponse) {
            val (couponsList, _, errors) = response.responseBody as IssuedCouponsResponse
            if (errors?.isNotEmpty() == true) {
                activity.handleApiError(response, false)
            } else {
                if (couponsList?.isNotEmpty() == true) {
                    // Only the first coupon is checked, and the !! throws if that entry is null.
                    // The tenth component is the series value compared below.
                    val (_, _, couponExpiry, couponCode, _, _, _, _, _, sid_number) = couponsList[0]!!
                    // The comparison uses its text form and ignores case, so a value whose text is
                    // "A12" matches a seriesId of "a12".
                    if (sid_number.toString()
                            .equals(seriesId, ignoreCase = true) && !TextUtils.isEmpty(couponCode)
                    ) {
                        hideView(activity.binding.activateButton, true)
                        hideView(activity.binding.insuranceBox, false)
                        activity.binding.insuranceCodeLabel.text = couponCode
                        // With no expiry, the footer is left as it is and expiryStr is set to an
                        // empty string for the message below.
                        val expiryStr: String?
                        if (!TextUtils.isEmpty(couponExpiry)) {
                            expiryStr = CommonUtils.convertDateFormat(
                                couponExpiry,
                                CommonUtils.currentDateFormat,
                                CommonUtils.dayMonthYearFormat
                            )
                            activity.binding.footerView.text =
                                S4_2.p("sh_valid_until_s", expiryStr, 4)
                            hideView(activity.binding.footerView, false)
                        } else expiryStr = ""

                        // ActivateRewardsHandler sets this flag after a successful activation.
                        // Clearing it first keeps later coupon loads from opening the info screen
                        // again.
                        if (activity.isLocationPending) {
                            activity.isLocationPending = false
                            NewOfferDetailActivity.sharedValue = S4_2.n(
                                couponCode!!,
                                "sh_insurance_active_success_desc",
                                expiryStr!!
                            )
                            InfoActivity.start(activity, InfoScreens.INSURANCE_ACTIVATED)
                        }
                    } else hideView(activity.binding.activateButton, false)
                } else hideView(activity.binding.activateButton, false)
            }
        } else activity.handleApiError(response, false)
    }
}
