/*
 * Handles the server's answer to the email check started from EmailActivity: it casts the result
 * to ApiResponse, hides the progress overlay, then either opens the OTP screen or flags the
 * address as taken. A GetByResponse whose status says the address is unused leads to
 * activity.openEmailOtp(email). Any other status keeps the user on the form, with focus, helper
 * text and accent colors on the input layout. A body that is not a GetByResponse goes to
 * activity.handleApiError with false.
 */
package com.cynovia.crm.common.views.activities

import android.content.res.ColorStateList
import android.view.View
import app.R
import app.ui.binding.TrophyProgressBinding
import com.google.android.material.textfield.TextInputLayout
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.GetByResponse

class CheckEmailCallback(
    private val activity: EmailActivity,
    private val email: String
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The cast is unchecked, so a null or non-ApiResponse result throws here, before the
        // progress view is hidden.
        val response = result as ApiResponse
        (activity.binding.cardBalanceBottomView as TrophyProgressBinding).root.visibility = View.GONE
        if (response.responseBody is GetByResponse) {
            val emailResponse = response.responseBody as GetByResponse
            // Only a non-null status reporting an unused address opens the OTP screen; a null
            // status takes the same branch as an existing address.
            if (emailResponse.status != null && !emailResponse.status!!.isUserEmailExists()) {
                activity.openEmailOtp(email)
            } else {
                (activity.binding.balanceAmountValue as TextInputLayout)
                    .also {
                        it.requestFocus()
                        it.helperText =
                            S4_2.p("sh_email_exists", null, 6)
                    }
                (activity.binding.balanceAmountValue as TextInputLayout).boxStrokeColor = activity.getColor(R.color.colorAccent)
                (activity.binding.balanceAmountValue as TextInputLayout).hintTextColor = ColorStateList.valueOf(
                    activity.getColor(R.color.colorAccent)
                )
            }
        } else {
            activity.handleApiError(response, false)
        }
    }
}
