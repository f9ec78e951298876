/*
 * Decides the outcome of the PROFILE_EDIT update call made with UpdateEmailRequest in
 * verifyAddEmailOTP: it hides the progress bar, then branches on the status code in the body.
 */
package com.cynovia.crm.common.views.activities

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.email.UpdateEmailResponse

class UpdateEmailCallListener(private val activity: EmailOTPActivity): (Any?) -> Unit  {
    override fun invoke(result: Any?) {
        val response = result as ApiResponse
        activity.hideProgressBar()
        if (response.responseBody is UpdateEmailResponse) {
            (response.responseBody as UpdateEmailResponse).let { res ->
                if (res.status?.code != null) {
                    when (res.status?.code) {
                        200 -> {
                            // 200 finishes the screen through onEmailVerified with the first
                            // returned customer; if customers or its list is null, the screen
                            // stays open.
                            res.customers?.customer?.get(0)?.let { customer ->
                                EmailOTPActivity.onEmailVerified(activity, customer)
                            }
                        }
                        // 401 keeps the screen open and marks the code field as wrong so the user
                        // can type the code again.
                        401 -> {
                            (activity.binding.navigateTxt as CustomOtpView).setItemBackground(ContextCompat.getDrawable(activity, DrawableIds.bg_otp_item_error)!!)
                            (activity.binding.timing as TextView).text = S4_2.p("sh_invalid_otp")
                        }
                        else -> {
                            activity.handleApiError(response, false)
                        }
                    }
                } else {
                    activity.handleApiError(response, false)
                }
            }
        } else {
            activity.handleApiError(response, false)
        }
    }


}
