package com.cynovia.crm.common.model.response.partneroffers

import com.google.gson.annotations.SerializedName

/**
 * Body of the partner-offers reply: the customers (only the first is read) with their coupons.
 */
data class Entity(
    @SerializedName("customers")
    val customers: List<CustomersItem?>? = null
)
