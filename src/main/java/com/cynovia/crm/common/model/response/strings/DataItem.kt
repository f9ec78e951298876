package com.cynovia.crm.common.model.response.strings

import com.google.gson.annotations.SerializedName

/**
 * One CMS entry of remote UI strings.
 */
data class DataItem(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("localize")
    val localize: Localize? = null
)
