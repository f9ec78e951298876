package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Saved payment methods of the customer. response.status.success is the string "true" when the
 * list could be read.
 */
data class PaymentPreferenceResponse(
    @SerializedName("response") val response: PaymentResponse? = null,
    @SerializedName("data") val data: List<PaymentDataItem?>? = null
)
