/*
 * Gson reads a name/value string pair from JSON, with null for a missing key.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class FieldItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")

    val value: String? = null
)
