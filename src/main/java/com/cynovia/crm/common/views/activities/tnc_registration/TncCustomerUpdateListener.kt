/*
 * Handles a customer-update ApiResponse for TncActivity. A CustomerResponse with status code 200
 * is merged through AppUtils, RegistrationActivity is started with true, and the activity
 * finishes. Every other response goes to handleApiError with false.
 */
package com.cynovia.crm.common.views.activities.tnc_registration

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.activities.register.RegistrationActivity

class TncCustomerUpdateListener(private val activity: TncActivity) :
    (ApiResponse) -> Unit {
    override fun invoke(apiResponse: ApiResponse) {
        if (apiResponse.responseBody is CustomerResponse) {

            val consumer = apiResponse.responseBody as CustomerResponse
            val status = consumer.status

            // A null status or any code other than 200, such as 401, takes the same error path as
            // a body that is not a CustomerResponse.
            if (status != null && status.code == 200) {

                AppUtils.mergeCustomerResponse(consumer)
                RegistrationActivity.start(
                    this.activity,
                    true
                )
                // Finishing after the start removes the terms screen from the back stack.
                activity.finish()
            } else {
                activity.handleApiError(
                    apiResponse,
                    false
                )
            }

        } else {
            activity.handleApiError(
                apiResponse,
                false
            )

        }
    }

}
