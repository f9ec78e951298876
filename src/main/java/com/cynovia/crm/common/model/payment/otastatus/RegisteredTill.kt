package com.cynovia.crm.common.model.payment.otastatus

import com.google.gson.annotations.SerializedName

/**
 * Maps a till's code and name from JSON, both nullable.
 */
data class RegisteredTill(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
)
