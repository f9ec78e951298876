package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * Adds a verified email to the customer; token is the OTP the user entered.
 */
data class AddEmailRequest(
    @SerializedName("entityValue") var entityValue: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("verificationType") var verificationType: String? = null
)
