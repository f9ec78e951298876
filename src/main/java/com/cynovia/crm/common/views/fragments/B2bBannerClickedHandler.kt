/*
 * Callback for a customer API response. When the body is a CustomerResponse with status code 200,
 * it passes the response to AppUtils.mergeCustomerResponse and then refreshes the fragment's
 * "b2bhomecard" section.
 */
package com.cynovia.crm.common.views.fragments

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse

internal class B2bBannerClickedHandler(
    private val fragment: HomeFragment
) : Function1<ApiResponse, Unit> {

    override fun invoke(apiResponse: ApiResponse) {
        val resBody = apiResponse.responseBody
        if (resBody is CustomerResponse) {
            val response = resBody
            // Any other body type, a missing status or a non-200 code is ignored, so the section
            // is left unchanged.
            if (response.status?.code != null && response.status?.code == 200) {
                AppUtils.mergeCustomerResponse(response)
                fragment.refreshSection("b2bhomecard")
            }
        }
    }
}
