package com.cynovia.crm.common.model.payment.otastatus

import com.google.gson.annotations.SerializedName

/**
 * Only code parses as a number; success and the counts stay strings.
 */
data class Status(
    @SerializedName("total") val total: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("success_count") val successCount: String? = null,
    @SerializedName("message") val message: String? = null
)
