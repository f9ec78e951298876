/*
 * Handles the check of whether an entered email is already registered. A free email marks the form
 * valid and moves on to the referral check. A taken email flags the email field and refreshes the
 * form. An unexpected body restores the create-account button and reports the error.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.GetByResponse

internal class CheckEmailExistenceHandler(
    val activity: RegistrationActivity,
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        BaseActivity.hideView(activity.binding.progressLayout.root, true)
        if (response.responseBody is GetByResponse
        ) {
            val getByResponse =
                (response.responseBody as GetByResponse)
            // A null status or null success value goes to the taken-email branch; otherwise
            // isUserEmailExists decides.
            if (getByResponse.status?.success != null && !getByResponse.status?.isUserEmailExists()!!
            ) {
                RegistrationActivity.emailValid = true
                activity.referralCheck()
            } else {
                RegistrationActivity.emailValid = false
                RegistrationActivity.formData.put("email", "emailExists")
                RegistrationActivity.emailAttempts = 0
                activity.refreshFields()
            }
        } else {
            activity.showCreateAccountButton()
            activity.handleApiError(
                response,
                false
            )
        }
    }
}
