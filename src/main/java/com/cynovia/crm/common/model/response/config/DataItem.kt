/*
 * Gson model for a record wrapping an Abconfig; JSON key _id maps to id, and abconfig starts as a
 * default-constructed Abconfig.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("abconfig") val abconfig: Abconfig? = Abconfig(),
    @SerializedName("_id") val id: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
