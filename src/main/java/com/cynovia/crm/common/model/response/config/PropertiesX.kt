/*
 * Carries background, title and subtitle colour strings for a config item; only bgColor is a var,
 * so it can be changed after parsing.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class PropertiesX(
    @SerializedName("bgColor") var bgColor: String? = null,
    @SerializedName("subTtlColor") val subTtlColor: String? = null,
    @SerializedName("ttlColor") val ttlColor: String? = null
) {
    override fun toString(): String {
        return "PropertiesX(bgColor=$bgColor, subTtlColor=$subTtlColor, ttlColor=$ttlColor)"
    }
}
