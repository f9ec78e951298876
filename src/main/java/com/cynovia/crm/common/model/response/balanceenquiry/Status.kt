/*
 * Gson model of a status block where code is a non-null Int, while success, successCount and total
 * are strings.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName

/**
 * With no constructor defaults Gson bypasses the constructor, so a missing code reads as 0.
 */
data class Status(
    @SerializedName("code")val code: Int,
    @SerializedName("message")val message: String?,
    @SerializedName("success")val success: String?,
    @SerializedName("success_count")val successCount: String?,
    @SerializedName("total")val total: String?
)
