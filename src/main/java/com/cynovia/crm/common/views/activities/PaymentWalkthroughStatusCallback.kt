/*
 * Handles a customer API result for OnBoardScreenActivity. When the response is a
 * CustomerResponse, it reads the custom fields of the first customer and stores the OTA tutorial
 * version and time in preferences. Whatever the response, it then queues API work and continues
 * the onboarding flow through launchNextScreen.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.services.ApiWorkScheduler

internal class PaymentWalkthroughStatusCallback(private val activity: OnBoardScreenActivity) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        // A non-null argument that is not an ApiResponse makes this cast throw a
        // ClassCastException.
        val apiResponse = obj as ApiResponse?
        val responseBody = apiResponse?.responseBody

        if (responseBody is CustomerResponse) {
            val response = responseBody as? CustomerResponse
            val customers = response?.customers
            if (customers != null) {
                val customerList = customers.customer
                if (customerList != null && customerList.isNotEmpty()) {
                    val customer = customerList[0]
                    val fields = customer.customFields?.field

                    if (fields != null) {
                        // Each matching field overwrites the stored value, so if a name repeats,
                        // the last value is the one kept.
                        loop@ for (field in fields) {
                            if ("ota_tutorial_version" == field.name) {
                                AppPreferences.saveString("userotaTutorialVersion", field.value)
                                continue@loop
                            }
                            if ("ota_tutorial_time" == field.name) {
                                AppPreferences.saveString("userotaTutorialTime", field.value)
                            }
                        }
                    }
                }
            }
        }
        // This runs even for a null or non-customer response, so navigation never waits on the
        // fields being found.
        ApiWorkScheduler.enqueueApiWork(activity, true, false, false, "", false)
        activity.launchNextScreen()
    }
}
