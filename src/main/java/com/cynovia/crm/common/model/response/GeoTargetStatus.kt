package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Status block of the geo-target reply.
 */
data class GeoTargetStatus(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
