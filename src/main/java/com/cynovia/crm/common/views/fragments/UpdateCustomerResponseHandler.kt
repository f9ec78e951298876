/*
 * Handles a customer-update reply: only a CustomerResponse body with status code 200 is merged
 * through AppUtils.mergeCustomerResponse, which then triggers a reload of the home items; other
 * bodies or codes are ignored.
 */
package com.cynovia.crm.common.views.fragments

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse

internal class UpdateCustomerResponseHandler (private val fragment: HomeFragment) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        val update = response.responseBody as? CustomerResponse
        update?.let {
            it.status?.code?.let { responseCode ->
                if (responseCode == 200) {
                    AppUtils.mergeCustomerResponse(it)
                    fragment.homeViewModel.loadHomeItems()
                }
            }
        }
    }
}
