/*
 * Gson-mapped pair of a locale key and its API value, either null when absent.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class KVehiclesTypesItem(

    @SerializedName("localeKey")
    val localeKey: String? = null,

    @SerializedName("apiValue")
    val apiValue: String? = null
)
