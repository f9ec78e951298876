package com.cynovia.crm.common.crmModel.commonModel.transactions

import com.google.gson.annotations.SerializedName

/**
 * One points-history entry: the promotion that gave the points, when and how many.
 */
data class Item(
    @SerializedName("promotion_name")
    val promotionName: String? = null,
    @SerializedName("issued_on")
    val issuedOn: String? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("category")
    val category: String? = null
)
