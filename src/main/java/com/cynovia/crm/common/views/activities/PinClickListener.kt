package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity

/**
 * The "manage payment PIN" row of the older profile edit menu, set up with the status code of the
 * PIN status reply: 200 (a PIN exists) resets it through the e-mail flow, 404 creates one (after
 * adding or verifying an e-mail when needed), any other code is reported as an error.
 */
class PinClickListener(
    private val statusCode: Int,
    private val response: ApiResponse,
    private val activity: ProfileEditMenuActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val verified = AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()
        when (statusCode) {
            200 -> S4_2.w(
                activity,
                EmailScreen.FORGOT_PAYMENT_PIN,
                AppPreferences.prefs.getString("userEmail", "")!!,
                verified,
                activity.resultLauncher
            )
            404 -> if (verified) {
                CreatePaymentPinActivity.h(activity, activity.resultLauncher, false, false, false)
            } else {
                // The screen mode travels in a static field, so it is set before launch.
                EmailActivity.screenType = if (AppUtils.hasMaskedEmail())
                    EmailScreen.ADD_EMAIL_PAYMENTS_VERIFICATION else EmailScreen.ADD_EMAIL_PAYMENTS
                activity.resultLauncher.launch(Intent(activity, EmailActivity::class.java))
            }
            else -> activity.handleApiError(response, false)
        }
    }
}
