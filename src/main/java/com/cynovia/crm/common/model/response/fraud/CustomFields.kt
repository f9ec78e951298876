/*
 * Gson maps the JSON "field" array into FieldItem entries here; an absent key leaves the list
 * null.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

data class CustomFields(
    @SerializedName("field")
    val field: List<FieldItem>? = null
)
