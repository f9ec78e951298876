/*
 * Callback for a customer fetch. On a CustomerResponse with status 200, it saves the returned
 * customer through AppPreferences.saveCustomer and then calls the fragment's checkSurvey. Any
 * other response is ignored.
 */
package com.cynovia.crm.common.views.fragments

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse

internal class GetCustomerHandler(
    private val fragment: HomeFragment
) : Function1<ApiResponse, Unit> {

    override fun invoke(apiResponse: ApiResponse) {
        val resBody = apiResponse.responseBody
        if (resBody is CustomerResponse) {
            val response = resBody
            if (response.status?.code != null && response.status?.code == 200) {
                // Only the first customer in the list is saved.
                AppPreferences.saveCustomer(response.customers?.customer?.get(0))
                fragment.checkSurvey()
            }
        }

    }
}
