package com.cynovia.crm.common.model.payment.paymentwalkthrough

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.walk_through.WalkData

/**
 * One payment walkthrough entry of the older walkthrough reply.
 */
data class Data(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("info")
    val info: List<WalkData>? = null
)
