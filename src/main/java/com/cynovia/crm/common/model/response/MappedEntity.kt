package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * The entity a club card is mapped to.
 */
data class MappedEntity(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null
)
