package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * A data class representing the response received when querying payment methods.
 */
data class PaymentMethodResponse(
    @SerializedName("data")
    val data: List<PaymentDataInfo>? = null,
    @SerializedName("status")
    val status: Int? = null
)
