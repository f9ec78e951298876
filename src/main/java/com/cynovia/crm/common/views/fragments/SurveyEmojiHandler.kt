/*
 * Callback for a survey emoji submission. On a CustomerResponse with status 200, it passes the
 * response to AppUtils.mergeCustomerResponse and then refreshes the fragment's "survey" section.
 * Other responses are ignored.
 */
package com.cynovia.crm.common.views.fragments

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse

internal class SurveyEmojiHandler(private val fragment: HomeFragment) : Function1<ApiResponse, Unit> {
    override fun invoke(apiResponse: ApiResponse) {
        val resBody = apiResponse.responseBody
        if (resBody is CustomerResponse) {
            val response = resBody
            if (response.status?.code!=null && response.status?.code==200) {
                AppUtils.mergeCustomerResponse(response)
                fragment.refreshSection("survey")
            }
    }
    }
}
