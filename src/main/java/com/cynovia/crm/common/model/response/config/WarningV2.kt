/*
 * Holds one warning entry that Gson reads from JSON. Every field is a nullable String, so a
 * missing key gives null.
 */
package com.cynovia.crm.common.model.response.config

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class WarningV2(

    @field:SerializedName("background_color")
    val backgroundColor: String?,

    @field:SerializedName("deeplink")
    val deeplink: String?,

    @field:SerializedName("desc")
    val desc: String?,

    @field:SerializedName("expiredDate")
    val expiredDate: String?,

    @field:SerializedName("supported_screen")
    val supportedScreen: String?,

    @field:SerializedName("textColor")
    val textColor: String?,

    @field:SerializedName("title")
    val title: String?,
)
