package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * The abconfig block of an AB-config entry: the flag bag in data.
 */
data class Abconfig(
    @SerializedName("data")
    val data: ConfigData? = null
)
