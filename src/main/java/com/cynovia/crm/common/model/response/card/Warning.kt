package com.cynovia.crm.common.model.response.card

import com.google.gson.annotations.SerializedName

/**
 * One warning of a remove-card reply.
 */
data class Warning(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
