/*
 * Holds the overall result, where only code parses as Int, so a non-numeric "code" fails Gson
 * parsing, while total, success and successCount stay raw strings.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("success_count")
    val successCount: String? = null,
    @SerializedName("message")
    val message: String? = null
)
