/*
 * Applies the outcome of a reward toggle request to the view model; variant 0 answers activate
 * payment, 1 answers deactivate payment, and any other value answers deactivate promotion. On a
 * clean success the coupon selection is set to the requested state. On any error the live data
 * field for that variant is cleared, a toast is shown, and the selection is set back to the
 * opposite state. Every toast path dereferences context with !!, so context must be non-null
 * whenever an error is handled.
 */
package com.cynovia.crm.common.view_models

import android.content.Context
import android.widget.Toast
import api.ApiCallback
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.RewardToggleResponse
import com.cynovia.crm.common.model.response.promo.Promotion

// Handles the answer to a reward toggle request; variant tells which request it answers
// (activate payment, deactivate payment, or deactivate promotion).
class RewardToggleCallback(vm: BaseViewModel, promotion: Promotion, context: Context?, variant: Int) : ApiCallback {
    val promotion: Promotion = promotion
    val context: Context? = context
    val vm: BaseViewModel = vm
    val variant: Int = variant
    /**
     * A body that is not a RewardToggleResponse leaves the view model and the selection untouched,
     * whatever the variant.
     */
    override fun onSuccess(response: ApiResponse?) {
        val baseResponse = response?.responseBody
        when (variant) {
            CALLBACK_ACTIVATE_PAYMENT -> if (baseResponse is RewardToggleResponse) {
                // Destructuring follows the response's component1 and component2 order; success
                // must be exactly true, so a null success counts as failure.
                val (success, errors) = baseResponse
                // Success needs a non-null, empty errors list; a null errors list drops to the
                // generic failure branch even when success is true.
                if (errors != null && errors.isEmpty() && success == true) {
                    vm.updateCouponSelection(true, promotion)
                } else if (errors != null && !errors.isEmpty() && errors[0].getCode() == 737) {
                    vm.activatePaymentLiveData = null
                    Toast.makeText(context!!, S4_2.p("sh_rewards_locked", null, 6), Toast.LENGTH_SHORT).show()
                    vm.updateCouponSelection(false, promotion)
                } else {
                    vm.activatePaymentLiveData = null
                    Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                    vm.updateCouponSelection(false, promotion)
                }
            }
            CALLBACK_DEACTIVATE_PAYMENT -> if (baseResponse is RewardToggleResponse) {
                val (success, errors) = baseResponse
                if (errors != null && errors.isEmpty() && success == true) {
                    // For deactivation the outcome is reversed: success sets the selection to
                    // false, and both failure branches below restore it to true.
                    vm.updateCouponSelection(false, promotion)
                } else if (errors != null && !errors.isEmpty() && errors[0].getCode() == 737) {
                    vm.deactivatePaymentLiveData = null
                    Toast.makeText(context!!, S4_2.p("sh_rewards_locked", null, 6), Toast.LENGTH_SHORT).show()
                    vm.updateCouponSelection(true, promotion)
                } else {
                    vm.deactivatePaymentLiveData = null
                    Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                    vm.updateCouponSelection(true, promotion)
                }
            }
            else -> if (baseResponse is RewardToggleResponse) {
                val (success, errors) = baseResponse
                if (errors != null && errors.isEmpty() && success == true) {
                    vm.updateCouponSelection(false, promotion)
                } else if (errors != null && !errors.isEmpty() && errors[0].getCode() == 737) {
                    vm.deactivatePromoLiveData = null
                    Toast.makeText(context!!, S4_2.p("sh_rewards_locked", null, 6), Toast.LENGTH_SHORT).show()
                    vm.updateCouponSelection(true, promotion)
                } else {
                    vm.deactivatePromoLiveData = null
                    Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                    vm.updateCouponSelection(true, promotion)
                }
            }
        }
    }

    /**
     * These errors carry no code to inspect, so every variant shows the generic failure text and
     * rolls back the same way as the non-737 branch of onSuccess.
     */
    override fun onServerError(error: ApiResponse?) {
        when (variant) {
            CALLBACK_ACTIVATE_PAYMENT -> {
                vm.activatePaymentLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(false, promotion)
            }
            CALLBACK_DEACTIVATE_PAYMENT -> {
                vm.deactivatePaymentLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(true, promotion)
            }
            else -> {
                vm.deactivatePromoLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(true, promotion)
            }
        }
    }

    /**
     * Handled exactly like onServerError; the response argument is not read.
     */
    override fun onFailure(response: ApiResponse?) {
        when (variant) {
            CALLBACK_ACTIVATE_PAYMENT -> {
                vm.activatePaymentLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(false, promotion)
            }
            CALLBACK_DEACTIVATE_PAYMENT -> {
                vm.deactivatePaymentLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(true, promotion)
            }
            else -> {
                vm.deactivatePromoLiveData = null
                Toast.makeText(context!!, S4_2.p("sh_reward_toggle_failed", null, 6), Toast.LENGTH_SHORT).show()
                vm.updateCouponSelection(true, promotion)
            }
        }
    }

    /**
     * Callers pass these numbers as variant; the promotion case has no constant and is simply any
     * other value.
     */
    companion object {
        private const val CALLBACK_ACTIVATE_PAYMENT = 0
        private const val CALLBACK_DEACTIVATE_PAYMENT = 1
    }
}
