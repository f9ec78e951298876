package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.email.Warnings

/**
 * A data class representing the status of a payment item.
 */
data class PaymentItemStatus(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("success")
    val success: String? = null,

    @SerializedName("warnings")
    val warnings: Warnings? = null,

    @SerializedName("message")
    val message: String? = null
)
