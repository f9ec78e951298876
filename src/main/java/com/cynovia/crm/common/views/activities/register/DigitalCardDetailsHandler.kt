/*
 * Stores card prefixes from a customer-details response when it holds at least one card; a null
 * response, another body type, or a null or empty card list is ignored silently.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerDetailsResponse

internal class DigitalCardDetailsHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse?
        if (response != null && response.responseBody is CustomerDetailsResponse) {
            val customerDetails =
                response.responseBody as CustomerDetailsResponse
            if (customerDetails.cardDetails != null && customerDetails.cardDetails!!.size > 0) {
                AppUtils.storeCardPrefixes(customerDetails)
            }
        }
    }
}
