/*
 * Gson model that wraps an optional list of CustomerItem entries read from the "customer" key.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class Customers(
    @SerializedName("customer")
    val customer: List<CustomerItem>? = null
)
