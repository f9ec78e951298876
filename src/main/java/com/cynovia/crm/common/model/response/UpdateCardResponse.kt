/*
 * Gson model of a card-update reply with the "default" flag, payment method ID, nested
 * PaymentResponse and untyped warnings; every field defaults to null.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class UpdateCardResponse(
    @SerializedName("default")
    val jsonMemberDefault: Boolean? = null,
    @SerializedName("methodOfPaymentID")
    val methodOfPaymentID: String? = null,
    @SerializedName("response")
    val response: PaymentResponse? = null,
    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
