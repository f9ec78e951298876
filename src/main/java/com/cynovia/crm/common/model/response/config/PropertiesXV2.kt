/*
 * Same three colour strings as PropertiesX, but all read-only and without defaults, so each must
 * be supplied when built in code.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class PropertiesXV2(
    @SerializedName("bgColor") val bgColor: String?,
    @SerializedName("subTtlColor") val subTtlColor: String?,
    @SerializedName("ttlColor") val ttlColor: String?
){
    override fun toString(): String {
        return "PropertiesXV2(bgColor=$bgColor, subTtlColor=$subTtlColor, ttlColor=$ttlColor)"
    }
}
