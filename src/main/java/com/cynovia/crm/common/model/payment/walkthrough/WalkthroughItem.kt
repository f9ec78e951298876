package com.cynovia.crm.common.model.payment.walkthrough

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.walk_through.WalkData

/**
 * One payment walkthrough, found by its type ("general", ...); info holds its pages.
 */
data class WalkthroughItem(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("info")
    val info: ArrayList<WalkData>? = null,
    @SerializedName("displaytype")
    val displaytype: String? = null
)
