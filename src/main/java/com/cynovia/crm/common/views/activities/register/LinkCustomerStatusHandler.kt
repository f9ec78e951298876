/*
 * Handles the link-customer call that AddCustomerCustomerHandler starts after a new account is
 * found. When the response lists at least one linked customer, it resets the link_customer_status
 * and partner_redeem_status flags to false.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse

internal class LinkCustomerStatusHandler(private val activity: RegistrationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        // The overlay is hidden on every outcome; unexpected bodies are not reported.
        BaseActivity.hideView(activity.binding.progressLayout.root, true)
        if (response.responseBody is LinkCustomerResponse
        ) {
            val linkCustomerResponse =
                response.responseBody as LinkCustomerResponse
            if (linkCustomerResponse.linkCustomers != null && !linkCustomerResponse.linkCustomers!!.isEmpty()
            ) {
                AppPreferences.saveBoolean("link_customer_status", false)
                AppPreferences.saveBoolean("partner_redeem_status", false)
            }
        }
    }
}
