/*
 * Gson model for a response that holds a nullable list of walkthrough items and a nullable integer
 * status.
 */
package com.cynovia.crm.common.model.payment.walkthrough

import com.google.gson.annotations.SerializedName

data class PaymentWalkthroughResponse(
    @SerializedName("data")
    val data: List<WalkthroughItem>? = null,
    @SerializedName("status")
    val status: Int? = null
)
