/*
 * Finishes the link-customer step, and hideProgressBar runs first. A LinkCustomerResponse with at
 * least one linked customer caches schemeName, sets my_card_partner_redeemed and opens
 * ProfileEditMenuActivity. A null or empty list, or any other body type, goes to handleApiError
 * with false, and the activity itself is not finished here.
 */
package com.cynovia.crm.common.views.activities.onboarding

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity

// Sets AppPreferences and navigates to profile menu activity on successful response
class LinkCustomerHandler(
    private val activity: OBPartnerCodeActivity,
    private val schemeName: String?
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val linkCustomer = response as ApiResponse
        activity.hideProgressBar()
        if (linkCustomer.responseBody is LinkCustomerResponse) {
            val customerResponse = linkCustomer.responseBody as LinkCustomerResponse
            if (customerResponse.linkCustomers != null && customerResponse.linkCustomers.isNotEmpty()) {
                AppPreferences.saveString("cachedSchemeName", schemeName)
                AppPreferences.saveBoolean("my_card_partner_redeemed", true)
                ProfileEditMenuActivity.start(activity)
            } else {
                activity.handleApiError(linkCustomer, false)
            }
        } else {
            activity.handleApiError(linkCustomer, false)
        }
    }
}
