/*
 * Handles an API response: when its body is a link-customer result listing at least one linked
 * customer, two stored boolean flags are reset to false.
 */
package com.cynovia.crm.common.views.activities.membership_type

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse

class LinkCustomerResponseHandler : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // A non-ApiResponse argument, including null, makes this cast throw.
        val apiResponse = it as ApiResponse
        if (apiResponse.responseBody is LinkCustomerResponse) {
            val membershipResponse = apiResponse.responseBody as LinkCustomerResponse
            if (membershipResponse.linkCustomers?.isNotEmpty() == true) {
                AppPreferences.saveBoolean("link_customer_status", false)
                AppPreferences.saveBoolean("partner_redeem_status", false)
            }
        }
    }
}
