/*
 * One name/value pair from a "field" array, with both values read as nullable strings.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class FieldItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
)
