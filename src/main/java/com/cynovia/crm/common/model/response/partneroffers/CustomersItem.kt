package com.cynovia.crm.common.model.response.partneroffers

import com.google.gson.annotations.SerializedName

/**
 * One customer of the partner-offers reply.
 */
data class CustomersItem(
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("coupons")
    val coupons: List<CouponsItem>? = null
)
