/*
 * Gson model of mobile, deviceId, brand and authroization, each nullable and defaulting to null,
 * so it builds without arguments.
 */
package com.cynovia.crm.common.model.request.hfive

import com.google.gson.annotations.SerializedName

data class HFiveUserInfo(
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("brand")
    var brand: String? = null,
    @SerializedName("authroization")
    var authroization: String? = null,
)
