/*
 * Decides the outcome of the new-email update sent from verifyUpdateEmailOTP. On success it
 * updates the stored customer and email preferences for strEmail, then finishes with RESULT_OK and
 * "Success". A 401 status shows the wrong-code state, and anything else goes to handleApiError.
 */
package com.cynovia.crm.common.views.activities

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.newEmailUpdate.NewEmailUpdateResponseModal

class UpdateNewEmailCallListener(private val activity: EmailOTPActivity,private val strEmail: String): (Any?) -> Unit  {
    override fun invoke(result: Any?) {
        val response = result as ApiResponse
        activity.hideProgressBar()
        if (response.responseBody is NewEmailUpdateResponseModal) {
            (response.responseBody as NewEmailUpdateResponseModal).let { res ->
                if (res.responseCode == 200 && res.verificationStatus.equals("true", ignoreCase = true)){
                    // Mark the stored customer as verified and save the new email
                    if (!TextUtils.isEmpty(strEmail)) {
                        val customer = AppPreferences.getCustomer()
                        // Only the first extended field named verification_status, in any case, is
                        // set; with no such field or no stored customer, nothing changes before
                        // the save.
                        customer?.extendedFields?.field?.firstOrNull {
                            it.name.equals("verification_status",ignoreCase = true)

                        }?.value="true"
                        AppPreferences.saveCustomer(customer)
                        AppPreferences.saveString(
                            "userEmail",
                            strEmail
                        )
                        AppPreferences.saveString(
                            "userEmailMasked",
                            AppUtils.maskEmail(strEmail)
                        )

                    }


                    val resultIntent = Intent()
                    resultIntent.putExtra("email_otp_result", "Success")
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
                else {
                    // Outside success, only a 401 in status keeps the screen open with the
                    // wrong-code state; responseCode is not checked on this path.
                    if (res.status != null && res.status?.code == 401) {
                        (activity.binding.navigateTxt as CustomOtpView).setItemBackground(ContextCompat.getDrawable(activity, DrawableIds.bg_otp_item_error)!!)
                        (activity.binding.timing as TextView).text = S4_2.p("sh_invalid_otp")
                    } else {
                        activity.handleApiError(response, false)
                    }

                }
            }
        } else {
            activity.handleApiError(response, false)
        }
    }


}
