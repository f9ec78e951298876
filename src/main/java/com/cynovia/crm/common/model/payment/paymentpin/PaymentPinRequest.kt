package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * Body of the payment PIN calls (MFA check, create, validate, forgot). The MFA check sends only
 * brand, device and auth token; the others add the e-mail identifier and the PIN encrypted with
 * the server's public key (newPin carries the confirmation entry when a PIN is set).
 */
data class PaymentPinRequest(
    @SerializedName("brand") val brand: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("authToken") val authToken: String?,
    @SerializedName("identifierType") val identifierType: String? = null,
    @SerializedName("identifierValue") val identifierValue: String? = null,
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("newPin") val newPin: String? = null,
    @SerializedName("paymentMethod") val paymentMethod: String? = null
)
