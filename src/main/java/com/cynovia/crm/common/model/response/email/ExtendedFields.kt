/*
 * Holds the JSON "field" array of FieldItem entries, which stays null when the key is absent.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class ExtendedFields(
    @SerializedName("field")
    val field: List<FieldItem>? = null
)
