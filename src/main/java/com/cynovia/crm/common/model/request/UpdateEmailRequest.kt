package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * Replaces the email of the customer keyed by internalId; token is the OTP the user entered.
 */
data class UpdateEmailRequest(
    @SerializedName("internalId") var internalId: String? = null,
    @SerializedName("currentPaymentPin") var currentPaymentPin: String? = null,
    @SerializedName("entityValue") var entityValue: String? = null,
    @SerializedName("token") var token: String? = null
)
