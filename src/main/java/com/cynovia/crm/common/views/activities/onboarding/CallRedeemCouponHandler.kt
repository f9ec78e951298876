/*
 * Maps the PartnerEnum result of redeeming a partner code onto the partner code screen. The
 * response is cast to PartnerEnum, which throws for any other non-null type, and showProgressBar
 * is called on every path. SUCCESS moves on to the customer update or the vehicle screen.
 * INFLUENCER and REQUEST_ERROR set preference flags and post a PartnerCodeRunnable. INVALID_CODE
 * and REDEEM_CODE_ALREADY only put error text on the input, and null does nothing more.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences

// Handles the result of redeeming a partner code
class CallRedeemCouponHandler(private val activity: OBPartnerCodeActivity) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val statusCode = response as PartnerEnum?
        activity.showProgressBar()

        when(statusCode) {
            PartnerEnum.SUCCESS -> {
                // This is the same test the activity's skip link uses, written the other way
                // round. A null schemeUpdatesVehicleType counts as false and a null
                // vehicleTypeSupported counts as true, so with both flags unset the vehicle screen
                // is opened.
                if (activity.schemeUpdatesVehicleType == true || activity.vehicleTypeSupported == false) {
                    OBPartnerCodeActivity.updateCustomer(activity)
                } else {
                    activity.proceedToVehicle()
                }
            }
            PartnerEnum.INFLUENCER -> {
                // RESULT_OK and both flags are stored before the runnable is posted, 4000 ms ahead
                // on the main looper. REQUEST_ERROR posts the same runnable with 0 instead of 1
                // and sets only my_card_partner_redeemed.
                AppPreferences.saveBoolean("incomplete_partnership_code", true)
                activity.setResult(Activity.RESULT_OK)
                AppPreferences.saveBoolean("my_card_partner_redeemed", true)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(PartnerCodeRunnable(activity, 1), 4000)
            }
            PartnerEnum.INVALID_CODE -> {
                activity.showInvalidCodeError()
            }
            PartnerEnum.REQUEST_ERROR -> {
                AppPreferences.saveBoolean("my_card_partner_redeemed", true)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(PartnerCodeRunnable(activity, 0), 4000)
            }
            PartnerEnum.REDEEM_CODE_ALREADY -> {
                (activity.binding.navigationView as TextInputLayout).helperText =
                    S4_2.p("sh_redeem_coupon_redeemed_error_msg", null, 6)
            }
            else -> {}
        }
    }

}
