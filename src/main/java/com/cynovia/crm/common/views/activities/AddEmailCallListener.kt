/*
 * Decides the outcome of the add-email call that EmailOTPActivity observes on addEmailLiveData.
 * After hiding the progress bar, it finishes the screen through onEmailVerified on success, marks
 * the code field as wrong on a 401 status, and hands every other reply to handleApiError.
 */
package com.cynovia.crm.common.views.activities

import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.email.AddEmailResponse
import android.widget.TextView

class AddEmailCallListener(private val activity: EmailOTPActivity): (Any?) -> Unit  {
    override fun invoke(result: Any?) {
        // Every value posted to the observed LiveData must be an ApiResponse; anything else throws
        // ClassCastException here.
        val response = result as ApiResponse
        activity.hideProgressBar()
        if (response.responseBody is AddEmailResponse) {
            (response.responseBody as AddEmailResponse).let { res ->
                if (res.entity == true) {
                    val status = res.response?.status
                    // Success needs entity true and a success text of "true" in any case, so
                    // "TRUE" also counts; a null status goes to handleApiError.
                    if (status != null && status.success.equals("true", ignoreCase = true)) {
                        // Only the first returned customer is passed on; if customers or its list
                        // is null, the screen stays open with no error shown.
                        res.response?.customers?.customer?.get(0)?.let { partners ->
                            EmailOTPActivity.onEmailVerified(activity, partners)

                        }
                    } else {
                        activity.handleApiError(response, false)
                    }
                } else {
                    // When entity is not true, a 401 code keeps the screen open and shows the
                    // wrong-code state so the user can type the code again.
                    if (res.status?.code == 401) {
                        (activity.binding.navigateTxt as CustomOtpView).setItemBackground(
                            ContextCompat.getDrawable(
                                activity,
                                DrawableIds.bg_otp_item_error
                            )!!
                        )
                        (activity.binding.timing as TextView).text =
                            S4_2.p("sh_invalid_otp")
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
