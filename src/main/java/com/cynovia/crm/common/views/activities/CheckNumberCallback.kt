/*
 * Decides the next step after the number-availability check started from EditNumberActivity. When
 * the GetByResponse status reports no existing user, it sends the typed number without its country
 * prefix to EditNumberOTPActivity as the extra "phoneNumber". Otherwise it marks the input layout
 * with a helper message and accent colors, and any non-GetByResponse body goes to handleApiError.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import android.content.res.ColorStateList
import app.resources.ColorIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.GetByResponse

internal class CheckNumberCallback(private val activity: EditNumberActivity) :
    (ApiResponse) -> Unit {
    override fun invoke(apiResponse: ApiResponse) {
        if (apiResponse.responseBody is GetByResponse) {
            val responseBody = apiResponse.responseBody as GetByResponse
            val status = responseBody.status
            // A null status falls into the else branch as well, so it is shown the same way as an
            // already existing number.
            if (status != null && !status.isUserEmailExists()) {
                // Drops the first prefixLength characters; for example, "+91 9876543210" with
                // prefixLength 4 gives "9876543210".
                val phoneNumber = (activity.binding.secondItem as TextInputEditText).text
                    .toString().substring(
                        activity.prefixLength
                    )

                val intent = Intent(
                    activity,
                    EditNumberOTPActivity::class.java
                )
                intent.putExtra("phoneNumber", phoneNumber)
                activity.startActivity(intent)
            } else {
                (activity.binding.thirdItem as TextInputLayout).helperText =
                    S4_2.p("sh_number_exists", null, 6)
                (activity.binding.thirdItem as TextInputLayout).setBoxStrokeColor(activity.getColor(ColorIds.colorAccent))
                (activity.binding.thirdItem as TextInputLayout).hintTextColor =
                    ColorStateList.valueOf(activity.getColor(ColorIds.colorAccent))
            }
        } else {
            activity.handleApiError(apiResponse, false)
        }
    }
}
