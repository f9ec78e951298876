package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.responseModel.Subscription

/**
 * Body of the post-subscriptions call: one entry per channel and priority.
 */
data class SubscriptionRequest(
    @SerializedName("subscriptions")
    var subscriptions: ArrayList<Subscription>? = null
)
