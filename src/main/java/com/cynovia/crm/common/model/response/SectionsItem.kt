package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * One section of the profile config.
 */
data class SectionsItem(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("fields")
    val fields: List<FieldsItem>? = null
)
