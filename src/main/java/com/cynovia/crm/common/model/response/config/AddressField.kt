/*
 * Gson model for one configurable address field, holding its label, length limit, display order,
 * editability, default, validation pattern, numeric and optional flags.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class AddressField(
    @SerializedName("name") val name: String? = null,
    @SerializedName("limit") val limit: Int? = 0,
    @SerializedName("order") val order: Int? = 0,
    @SerializedName("isEditable") val isEditable: Boolean? = false,
    @SerializedName("defaultValue") val defaultValue: String? = null,
    @SerializedName("regex") val regex: String? = null,
    @SerializedName("isNumericInput") val isNumericInput: Boolean? = null,
    @SerializedName("isOptional") val isOptional: Boolean? = false
) {
    /**
     * Declared outside the constructor, so value and oldValue are left out of equals, hashCode,
     * copy and toString; Gson still maps them by name.
     */
    var value: String? = null
    var oldValue: String? = null
}
