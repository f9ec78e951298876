/*
 * Maps a status record from JSON, with every field nullable and defaulting to null.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only reason is a var, so it alone can be changed after parsing; actions is an untyped list whose
 * items keep Gson's generic types, such as maps for objects.
 */
data class StatusInfo(
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("createdBy")
    val createdBy: Int? = null,
    @SerializedName("actions")
    val actions: List<Any>? = null,
    @SerializedName("autoUpdateTime")
    val autoUpdateTime: String? = null,
    @SerializedName("entityId")
    val entityId: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("isActive")
    val isActive: Boolean? = null,
    @SerializedName("labelId")
    val labelId: Int? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("status")
    val status: String? = null
)
