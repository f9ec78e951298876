package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpactivate.ErrorsItem

/**
 * A data class representing the response received from a payment inquiry.
 */
data class PaymentInquiryResponse(

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("warnings")
    val warnings: List<Any>? = null,

    @SerializedName("violations")
    val violations: List<Any>? = null,

    @SerializedName("errors")
    val errors: List<ErrorsItem>? = null
)
