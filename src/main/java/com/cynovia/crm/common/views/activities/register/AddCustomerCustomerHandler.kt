package com.cynovia.crm.common.views.activities.register

import android.text.TextUtils
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerV2Response
import com.cynovia.crm.common.views.activities.offers.FunctionObserver

/**
 * Observes the customer-details lookup that follows a successful add. It keeps the original add
 * response; errors from this lookup are passed to handleApiError with the lookup's own response.
 */
internal class AddCustomerCustomerHandler(
    val activity: RegistrationActivity,
    val apiResponse: ApiResponse,
    val customer: CustomerV2Response
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        if (response.responseBody is CustomerResponse) {
            val responseBodyAddRequest =
                response.responseBody as CustomerResponse
            // Only status code 200 counts as success. A missing or different code shows the
            // create-account button again and reports this lookup's response.
            if (responseBodyAddRequest.status?.code != null && responseBodyAddRequest.status?.code == 200) {
                // A 200 with a null or empty customer list shows the create-account button
                // again and reports this lookup's response.
                if (responseBodyAddRequest.customers?.customer != null && responseBodyAddRequest.customers?.customer!!.size > 0) {
                    // The first customer in the list is the one saved and used as intentSource.
                    AppPreferences.saveCustomer(responseBodyAddRequest.customers?.customer!![0])
                    activity.intentSource =
                        responseBodyAddRequest.customers?.customer!![0].userId
                    activity.registrationViewModel.getDigitalCard()
                        .observe(
                            activity,
                            FunctionObserver(DigitalCardDetailsHandler(), 0)
                        )
                    // Linking runs only when the country has a non-empty default scheme name.
                    // LinkCustomerStatusHandler handles its result.
                    if (!TextUtils.isEmpty(activity.countryInformation?.defaultschemename)) {
                        BaseActivity.hideView(
                            activity.binding.progressLayout.root,
                            false
                        )
                        activity.registrationViewModel
                            .linkCustomer(activity.countryInformation?.defaultschemename)
                            .observe(
                                activity,
                                FunctionObserver(LinkCustomerStatusHandler(activity), 0)
                            )
                    }
                    activity.subscribe()
                    // The referral parameter is "Yes" whenever formData has a "referral" key,
                    // whatever its value, including "referralFailed".
                    val parameters = HashMap<String, Any?>()
                    val event = FirebaseEvent.SignupCreateAccountClick
                    // the helper stores the back button source under the first key and returns the second key
                    parameters[
                        V2_2.g(
                            parameters,
                            V2_2.f(event, 0),
                            RegistrationActivity.backButtonSource,
                            event,
                            1
                        )
                    ] = if (RegistrationActivity.formData.containsKey("referral")) "Yes" else "No"
                    FirebaseTracker.getInstance().logEvent(
                        event,
                        parameters
                    )
                } else {
                    activity.showCreateAccountButton()
                    activity.handleApiError(response, false)
                }
            } else {
                activity.showCreateAccountButton()
                activity.handleApiError(
                    response,
                    false
                )
            }
        } else {
            activity.showCreateAccountButton()
            activity.handleApiError(response, false)
        }
    }
}
