/*
 * Handles the result of a partner-code check. When the response reports success and the coupon is
 * redeemable, it reads the typed code, asks the partnership view model to redeem it, and attaches
 * a fresh live data whose values go to a FunctionObserver wrapping CallRedeemCouponHandler. Any
 * other outcome shows the invalid-code error. The progress bar is shown on entry and hidden only
 * on the redeemable path.
 */
package com.cynovia.crm.common.views.activities.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.Coupons
import com.cynovia.crm.common.model.response.RedeemableResponse
import com.cynovia.crm.common.views.activities.offers.FunctionObserver

class RedeemCouponObserver(private val activity: OBPartnerCodeActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Any value that is not an ApiResponse throws ClassCastException here.
        val apiResponse = value as ApiResponse
        activity.showProgressBar()
        when (val responseBody = apiResponse.responseBody) {

            is RedeemableResponse -> {
                val status = responseBody.status
                // Success must be a String equal to "true" ignoring case, so "TRUE" passes, while
                // a Boolean true or a null status falls through to the invalid-code error.
                if (status?.success is String && (status.success as String).equals(
                        "true",
                        ignoreCase = true
                    )
                ) {
                    val coupons = responseBody.coupons
                    if (coupons is Coupons) {
                        val redeemable = coupons.redeemable
                        if (redeemable != null && redeemable.isRedeemable != null && redeemable.isRedeemable.equals(
                                "true",
                                ignoreCase = true
                            )
                        ) {
                            activity.hideProgressBar()
                            val inputCode: String =
                                (activity.binding.navigateTxt as TextInputEditText).text.toString().trim { it <= ' ' }
                            val partnerType = activity.partnerType
                            // The redeem request is skipped when no partner type is set, but the
                            // live data below is still replaced.
                            if (partnerType != null) {
                                activity.partnershipViewModel?.redeemCoupon2(
                                    inputCode,
                                    PartnerEnum.SUCCESS,
                                    true
                                )
                            }
                            // A fresh live data is observed for the redeem result
                            val viewModel = activity.partnershipViewModel
                            if (viewModel != null) {
                                val liveData = MutableLiveData<Any>()
                                viewModel.promotionListLiveData = liveData
                                liveData.observe(
                                    activity,
                                    FunctionObserver(CallRedeemCouponHandler(activity), 7)
                                )
                            }
                            // Returning here keeps the invalid-code error below from running after
                            // a successful check.
                            return
                        }
                    }
                }

                // Reached whenever the success flag, the coupons object or the redeemable flag
                // fails its check.
                activity.showInvalidCodeError()
            }

            else -> activity.showInvalidCodeError()
        }
    }

}
