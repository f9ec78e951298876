/*
 * Record model carrying PropertiesV2; with no constructor defaults, any field the JSON omits stays
 * null after Gson parsing.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class DataV2(
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("_id") val id: String?,
    @SerializedName("properties") val properties: PropertiesV2?,
    @SerializedName("updatedAt") val updatedAt: String?
)
