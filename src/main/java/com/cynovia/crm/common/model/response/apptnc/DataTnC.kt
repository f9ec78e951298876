/*
 * Gson model of one DataTnC entry, where the JSON key _id maps to id and the other keys match the
 * property names.
 */
package com.cynovia.crm.common.model.response.apptnc

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so keys missing from the JSON stay null.
 */
data class DataTnC(
    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("version")
    val version: Int? = null,

    @SerializedName("apikey")
    val apikey: String? = null
)
