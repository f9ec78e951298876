package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * One channel of an email OTP request: the type ("EMAIL") and the address.
 */
data class Channel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: String? = null
)
