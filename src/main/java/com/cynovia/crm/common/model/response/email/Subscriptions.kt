/*
 * Keeps "subscription" untyped, so its elements arrive as Gson's generic maps or primitives.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class Subscriptions(
    @SerializedName("subscription")
    val subscription: List<Any>? = null
)
