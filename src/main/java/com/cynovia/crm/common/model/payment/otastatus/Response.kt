package com.cynovia.crm.common.model.payment.otastatus

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Customers

/**
 * Pairs customer data from the pumpreserve package with a Status; either may be null.
 */
data class Response(
    @SerializedName("customers") val customers: Customers? = null,
    @SerializedName("status") val status: Status? = null
)
