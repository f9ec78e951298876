/*
 * Pairs a DataXV2 list with a Warning; both must be given explicitly.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class PropertiesV2(
    @SerializedName("data") val data: List<DataXV2>?,
    @SerializedName("warning") val warning: Warning?,
)
