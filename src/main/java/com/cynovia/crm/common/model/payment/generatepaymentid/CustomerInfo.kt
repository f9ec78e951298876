/*
 * Describes the customer behind a payment as an identifier name, an identifier value and a source,
 * each an optional JSON string.
 */
package com.cynovia.crm.common.model.payment.generatepaymentid

import com.google.gson.annotations.SerializedName

data class CustomerInfo(

    @SerializedName("identifierName") val identifierName: String? = null,
    @SerializedName("identifierValue") val identifierValue: String? = null,
    @SerializedName("source") val source: String? = null
)
