/*
 * Handles the response to adding a customer from the registration screen. A CustomerV2Response
 * with a createdId marks the user as logged in and starts the customer-details lookup. That
 * lookup's result goes to AddCustomerCustomerHandler along with this response and the parsed
 * customer. Any other outcome shows the create-account button again and reports the response
 * through handleApiError.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerV2Response
import com.cynovia.crm.common.views.activities.offers.FunctionObserver

internal class AddCustomerHandler(
    val activity: RegistrationActivity,
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        // The progress overlay is hidden before branching, so it is cleared on success and on
        // every error path.
        BaseActivity.hideView(activity.binding.progressLayout.root, true)
        if (response.responseBody is CustomerV2Response) {
            val customer =
                (response.responseBody as CustomerV2Response)
            // A parsed body with a null createdId counts as a failed add.
            if (customer.createdId != null) {
                AppPreferences.saveBoolean(
                    "userLoggedIn",
                    true
                )
                // The lookup uses the number saved under mobileNumber in preferences; if none is
                // saved, null is passed.
                activity.registrationViewModel
                    .getCustomerDetails2(
                        AppPreferences.prefs.getString("mobileNumber", null),
                        false
                    )
                    .observe(
                        activity,
                        FunctionObserver(
                            AddCustomerCustomerHandler(activity, response, customer), 0
                        )
                    )
            } else {
                activity.showCreateAccountButton()
                activity.handleApiError(
                    response,
                    false
                )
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
