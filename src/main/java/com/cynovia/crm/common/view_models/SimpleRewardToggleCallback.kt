/*
 * Handles a coupon selection toggle response like variant 0 of RewardToggleCallback, but passes
 * callback into each vm.updateCouponSelection call. Only a clean success selects the coupon. Every
 * error path clears couponPromoLiveData, shows a toast and deselects the coupon.
 */
package com.cynovia.crm.common.view_models

import android.content.Context
import android.widget.Toast
import api.ApiCallback
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.RewardToggleResponse
import com.cynovia.crm.common.model.response.promo.Promotion

// Handles the answer to a coupon selection toggle and reports the outcome through callback.
class SimpleRewardToggleCallback(vm: BaseViewModel, promotion: Promotion, callback: Function1<Boolean, Unit>, context: Context?) : ApiCallback {
    val promotion: Promotion = promotion
    val context: Context? = context
    val callback: Function1<Boolean, Unit> = callback
    val vm: BaseViewModel = vm
    override fun onSuccess(response: ApiResponse?) {
        val baseResponse = response?.responseBody
        // Any other body type returns without calling vm.updateCouponSelection at all.
        if (baseResponse is RewardToggleResponse) {
            val (success, errors) = baseResponse
            // Both a non-null, empty errors list and a success of exactly true are required;
            // anything else deselects the coupon.
            if (errors != null && errors.isEmpty() && success == true) {
                vm.updateCouponSelection(true, promotion, callback)
            } else if (errors != null && !errors.isEmpty() && errors[0].getCode() == 737) {
                vm.couponPromoLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_rewards_locked", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(false, promotion, callback)
            } else {
                vm.couponPromoLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(false, promotion, callback)
            }
        }
    }

    /**
     * Server errors and failures share this rollback with the generic text; context must be
     * non-null here because of the !! dereference.
     */
    override fun onServerError(error: ApiResponse?) {
        vm.couponPromoLiveData = null
        Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
        vm.updateCouponSelection(false, promotion, callback)
    }

    override fun onFailure(response: ApiResponse?) {
        vm.couponPromoLiveData = null
        Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
        vm.updateCouponSelection(false, promotion, callback)
    }
}
