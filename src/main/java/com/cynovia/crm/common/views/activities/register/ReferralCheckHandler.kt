/*
 * Handles validation of a referral code entered during registration. A valid result marks the form
 * valid and re-evaluates the consent-dependent button. An invalid one marks the referral field as
 * failed and refreshes the form. Any other body restores the create-account button and reports the
 * error.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.referral.ValidateReferralResponse

internal class ReferralCheckHandler(private val activity: RegistrationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        BaseActivity.hideView(activity.binding.progressLayout.root, true)
        if (response.responseBody is ValidateReferralResponse
        ) {
            val getByResponse =
                (response.responseBody as ValidateReferralResponse)
            // The first component of ValidateReferralResponse is used here as the Boolean validity
            // result.
            if (getByResponse.component1()) {
                RegistrationActivity.emailValid = true
                activity.checkConsentAndSetButtonState()
            } else {
                RegistrationActivity.emailValid = false
                RegistrationActivity.formData.put("referral", "referralFailed")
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
