package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * Body of the payment PIN calls (MFA check, create, validate, forgot). The trailing fields are
 * left null by calls that do not need them.
 */
data class PaymentPinRequest(
    @SerializedName("brand") val brand: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("authToken") val authToken: String?,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("newPin") val newPin: String? = null,
    @SerializedName("paymentMethod") val paymentMethod: String? = null
)
