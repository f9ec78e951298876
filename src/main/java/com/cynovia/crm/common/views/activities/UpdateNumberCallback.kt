/*
 * Handles an update-number API reply and updates EditNumberOTPActivity from it. It reads three
 * positional components of UpdateNumberResponse and checks them in a fixed order. It then marks
 * the OTP boxes with an error message, saves the new number and restarts from the splash screen,
 * or passes the reply to the activity's error handler.
 */
package com.cynovia.crm.common.views.activities

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.updatenumber.UpdateNumberResponse
import java.util.Objects

class UpdateNumberCallback constructor(
 private val activity : EditNumberOTPActivity

)  : Function1 < ApiResponse , Unit >  {
    override fun invoke (p1:ApiResponse):Unit
    {
       val response = p1.responseBody
        if (response  is UpdateNumberResponse )
        {
            // componentN accessors are positional, so reordering UpdateNumberResponse's properties
            // changes what these read.
            val num= response.component1()
            val er= response.component6()
            val status = response.component7()
            // Order matters: a success of "false", in any letter case, wins over code 1505, so the
            // expired message shows only when success is not "false".
            if (status?.success != null && status.success.equals("false", ignoreCase = true)) {
                ( activity.binding.cardBalanceBottomView as TextView).text = S4_2.p("sh_invalid_otp", null, 6)
                (activity.binding.rootLayout as CustomOtpView).setItemDrawable(
                    Objects.requireNonNull(
                        ContextCompat.getDrawable(
                            activity, DrawableIds.bg_otp_item_error
                        )
                    ) as Drawable
                )
            } else if (status?.code == 1505) {
                (activity.binding.cardBalanceBottomView as TextView).text =S4_2.p("sh_expired_otp", null, 6)
                (activity.binding.rootLayout as CustomOtpView).setItemDrawable(
                    Objects.requireNonNull(
                        ContextCompat.getDrawable(
                            activity, DrawableIds.bg_otp_item_error
                        )
                    ) as Drawable
                )
            }
            else if(num?.status?.success!=null&&num.status?.success.equals("true", ignoreCase = true))
            {
                // The customer's newValue becomes the stored mobile number; a null customers or
                // customer throws here.
                AppPreferences.saveString("mobileNumber", num.customers!!
                    .customer!!.newValue)
                activity.restartToSplash()
            }
            else {
                if (er != null) {
                    er[0]?.status
                }
                activity.handleApiError(p1, false)
            }
        }
        else
        {
            // Any body that is not an UpdateNumberResponse goes to the error handler.
            activity.handleApiError(p1, false);
        }

    }
}
