/*
 * Maps a status reply whose success value is kept as a string, not parsed.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class StatusX(
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = null
)
