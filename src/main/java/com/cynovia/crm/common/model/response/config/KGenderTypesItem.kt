package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * One gender choice: the CMS string key of its label and the value sent to the API.
 */
data class KGenderTypesItem(
    @SerializedName("localeKey")
    val localeKey: String? = null,
    @SerializedName("apiValue")
    val apiValue: String? = null
)
