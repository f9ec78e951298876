/*
 * Decides where registration goes after subscription details arrive. From an error-free list it
 * keeps only entries with sourceName MAPP_SDK and priority BULK. If any of those has type NOTSET,
 * the subscription screen is shown; otherwise the customer is linked. Errors or missing
 * subscriptions are reported through handleApiError.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.SubscriptionResponse
import com.cynovia.crm.common.model.ApiResponse

internal class SubscriptionDetailsHandler(val activity: RegistrationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        if (response.responseBody is SubscriptionResponse) {
            val subscriptionWrapper =
                response.responseBody as SubscriptionResponse
            val subscriptions =
                subscriptionWrapper.subscriptions
            if (subscriptionWrapper.errors == null && subscriptions != null) {
                // This second overlay is hidden only on success; the error branches leave it as
                // is.
                BaseActivity.hideView(
                    activity.binding.progressLayout1.root,
                    true
                )
                // An empty filtered list has no NOTSET entry, so the flow goes straight to
                // linkCustomer.
                val trophySubscriptions =
                    subscriptions.filter { subscription -> (subscription.sourceName == "MAPP_SDK" && subscription.priority == "BULK") }
                val notSet =
                    trophySubscriptions.firstOrNull { t -> t.type == "NOTSET" }

                if (notSet != null) {
                    activity.showSubscriptionScreen()
                } else {
                    activity.linkCustomer()
                }
            } else {
                activity.handleApiError(
                    response,
                    false
                )
            }
        } else {
            // For an unexpected body, customerDetailsLiveData is dropped before reporting; a null
            // settingViewModel skips that step.
            activity.settingViewModel?.customerDetailsLiveData = null
            activity.handleApiError(response, false)
        }
    }
}
