package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Per-item status of a CRM request entry.
 */
data class ItemStatus(
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
