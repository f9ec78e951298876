package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * One CMS partnership-text entry; its partnership holds the titles and button texts of the partner-code screen.
 */
data class Datum(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("partnership")
    val partnership: Partnership? = null
)
