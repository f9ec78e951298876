/*
 * Handles the response to a customer update made from the membership screen. A CustomerResponse
 * whose status code is 200 is merged into stored customer data. The onboarding-success info screen
 * for the selected country then opens and the activity closes. Every other outcome, including a
 * thrown exception, goes to the activity's API error handling.
 */
package com.cynovia.crm.common.views.activities.membership_type

import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import java.util.Locale

class UpdateCustomerResponseHandler(private val activity: SelectMembershipActivity):(Any?)->Unit  {
    override fun invoke(it: Any?) {
        val apiResponse = it as ApiResponse

        activity.showProgressBar()
        if (apiResponse.responseBody is CustomerResponse) {
            try {
                val customerResponse = apiResponse.responseBody as CustomerResponse
                if (customerResponse.status?.code != null && customerResponse.status?.code == 200) {
                    AppUtils.mergeCustomerResponse(customerResponse)
                    CountryNavigation.openInfo(
                        activity,
                        AppPreferences.getSelectedCountry().countryname!!.lowercase(
                            Locale.getDefault()
                        ),
                        InfoScreens.ON_BOARDING_SUCCESSFULLY
                    )
                    activity.finish()
                } else
                    activity.handleApiError(apiResponse, false)
            } catch (ex: Exception) {
                activity.handleApiError(apiResponse, false)
            }
        } else
            activity.handleApiError(apiResponse, false)
    }
}
