/*
 * A per-item result parsed by Gson, where code, success and message stay raw strings and warnings
 * nests a Warnings list.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class ItemStatus(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("warnings")
    val warnings: Warnings? = null,
    @SerializedName("message")
    val message: String? = null
)
