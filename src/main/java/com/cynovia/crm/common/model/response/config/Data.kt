/*
 * Gson model for a stored record with its id, creation and update times, and a Properties object
 * that stays reassignable after parsing.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("properties") var properties: Properties? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
