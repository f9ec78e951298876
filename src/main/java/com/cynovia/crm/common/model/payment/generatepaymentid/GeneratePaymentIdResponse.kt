package com.cynovia.crm.common.model.payment.generatepaymentid

import com.google.gson.annotations.SerializedName

/**
 * Reply to generate-paymentid; data carries the payment id and, for 2C2P, the web payment URL.
 */
data class GeneratePaymentIdResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: Data? = null,
    @SerializedName("errors") val errors: List<Error>? = null
)
