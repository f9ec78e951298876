/*
 * Handles the ApiResponse from a feedback submission made in SubmitFeedbackActivity. An
 * EmailResponse body with a successful status shows a message and runs DelayedActionTask(activity,
 * 1) on a new Timer 1500 ms later. Any other result goes to activity.handleApiError, and a body
 * that is not an EmailResponse first clears the view model's feedbackData.
 */
package com.cynovia.crm.common.views.activities

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.crmModel.commonModel.EmailResponse
import com.cynovia.crm.common.crmModel.responseModel.Status
import com.cynovia.crm.common.model.ApiResponse
import java.util.Objects
import java.util.Timer

internal class FeedbackResponseHandler(
    private val activity: SubmitFeedbackActivity,

    ) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The unchecked cast throws ClassCastException when anything other than an ApiResponse is
        // passed in.
        val response: ApiResponse = p1 as ApiResponse
        activity.showProgressBar()
        if (response.responseBody is EmailResponse) {
            val emailResponse: EmailResponse? = response.responseBody as EmailResponse?
            val status: Status? = emailResponse?.status
            // Comparing against true sends a null success down the error path.
            if (emailResponse != null && status != null && true == status.success) {
                activity.showMessage(S4_2.p("sh_feedback_submitted_msg", null, 6), false)
                val timer = Timer()
                timer.schedule(
                    DelayedActionTask(activity, 1),
                    1500
                )
            } else {
                Objects.toString(emailResponse?.status)
                activity.handleApiError(
                    response,
                    false
                )
            }
        } else {
            activity.viewModel?.feedbackData = null
            activity.handleApiError(
                response,
                false
            )
        }
    }
}
