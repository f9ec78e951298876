/*
 * Handles the subscription reply on the registration screen, always hiding the progress overlay
 * first. On success it marks the next button as done, may report a subscription event and links
 * the customer after a pause. Otherwise it restores the create-account button and passes the reply
 * to the activity's error handling.
 */
package com.cynovia.crm.common.views.activities.register

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.R
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.SubscriptionResponse
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.subscribe.SubscribeEventRequest
import com.cynovia.crm.common.repositories.BehavioralEventCallback
import api.ApiFactory
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SubscribeResponseHandler(private val activity: RegistrationActivity) :
    (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        BaseActivity.hideView(activity.binding.progressLayout.root, true)
        val body = response.responseBody
        if (body is SubscriptionResponse) {
            // Success needs both a 200 status and a null error list, so a missing response or
            // status fails.
            if (body.response?.status?.code == 200 && body.errors == null) {
                val btn = activity.binding.nextBtn
                btn.icon = activity.getDrawable(R.drawable.ic_tick_icon)
                btn.text = S4_2.p("sh_your_account_created", null, 6)

                // The event is sent only when at least one flag is set and the intent source is
                // non-null, and it is not awaited here.
                if (activity.subscribeFlagB || activity.subscribeFlagA || activity.subscribeFlagC) {
                    activity.intentSource?.let { source ->
                        val request = SubscribeEventRequest("subscribed_to_any_channel", source)
                        activity.registrationViewModel
                        ApiFactory.create(ApiConfig.apiBaseUrl, true).sendSubscribeEvent(request)
                            .enqueue(BehavioralEventCallback())
                    }
                }

                // Waits 2000 ms off the main thread, then links the customer on the main thread
                // only if the activity is neither finishing nor destroyed.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(2000)
                    withContext(Dispatchers.Main) {
                        if (!activity.isFinishing && !activity.isDestroyed) activity.linkCustomer()
                    }
                }
            } else {
                activity.showCreateAccountButton()
                val err = body.errors?.getOrNull(0)?.code
                val message = body.errors?.getOrNull(0)?.message
                activity.handleApiError(response, false)
            }
        } else {
            // A reply of any other type also clears the stored subscribe request.
            activity.registrationViewModel.subscribeRequest = null
            activity.showCreateAccountButton()
            activity.handleApiError(response, false)
        }
    }
}
