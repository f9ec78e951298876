package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse

internal class CustomerUpdateHandler(private val activity: RegistrationActivity) :
    (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        val body = response.responseBody
        // A null status counts as failure here.
        if (body is CustomerResponse &&
            body.status?.code == 200
        ) {
            AppUtils.mergeCustomerResponse(body)
            activity.finish()
        } else {
            activity.handleApiError(response, false)
        }
    }
}
