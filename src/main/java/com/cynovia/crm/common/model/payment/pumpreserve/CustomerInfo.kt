/*
 * Holds a customer identifier as a name and value pair, plus its source, all as strings.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
    @SerializedName("identifierName") val identifierName: String? = null,
    @SerializedName("identifierValue") val identifierValue: String? = null,
    @SerializedName("source") val source: String? = null
)
