/*
 * Gson wrapper around the field array; null when the key is absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class KrisFlyerExtendedFields(
    @SerializedName("field")
    val field: List<FieldItem>? = null
)
