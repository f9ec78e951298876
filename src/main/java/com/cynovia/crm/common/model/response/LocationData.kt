package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the CMS "city" content: status 200 and one entry per state, whose cities arrive as one
 * comma-separated string.
 */
data class LocationData(
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("data")
    val data: List<LocationItem>? = null
)

data class LocationItem(
    @SerializedName("state")
    val state: String = "",

    @SerializedName("city")
    val city: String? = null
)
