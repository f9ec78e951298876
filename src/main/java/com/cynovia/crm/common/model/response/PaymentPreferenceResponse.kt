package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * The customer's saved payment methods. data is mutable because the list handler drops the
 * inactive cards before posting it; response carries the CRM status block.
 */
data class PaymentPreferenceResponse(
    @SerializedName("data") val data: MutableList<PaymentDataItem?>? = null,
    @SerializedName("response") val response: PaymentResponse? = null
)
