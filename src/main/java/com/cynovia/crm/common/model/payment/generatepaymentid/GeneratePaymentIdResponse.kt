package com.cynovia.crm.common.model.payment.generatepaymentid

import com.google.gson.annotations.SerializedName

/**
 * Reply of the generate-payment-id call; on success data holds the payment id and, in
 * additionalFields, the payment page URL and token for the add-card web flow.
 */
data class GeneratePaymentIdResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: Data? = null,
    @SerializedName("errors") val errors: List<Error?>? = null
)
