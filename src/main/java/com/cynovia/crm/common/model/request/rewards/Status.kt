package com.cynovia.crm.common.model.request.rewards

import com.google.gson.annotations.SerializedName

/**
 * Status block of the rewards-for-store reply; code is 200 on success.
 */
data class Status(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
