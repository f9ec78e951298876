/*
 * When a link-customer response lists at least one linked customer, resets the
 * link_customer_status and partner_redeem_status flags to false and asks the activity to update
 * the customer. Any other body, or a null or empty list, is ignored without reporting an error.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse

internal class LinkCustomerHandler(private val activity: RegistrationActivity) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val response = p1 as ApiResponse
        if (response.responseBody is LinkCustomerResponse
        ) {
            val linkCustomerResponse =
                response.responseBody as LinkCustomerResponse
            if (linkCustomerResponse.linkCustomers != null && !linkCustomerResponse.linkCustomers!!.isEmpty()
            ) {
                AppPreferences.saveBoolean("link_customer_status", false)
                AppPreferences.saveBoolean("partner_redeem_status", false)
                activity.updateCustomer() // update customer
            }
        }
    }
}
