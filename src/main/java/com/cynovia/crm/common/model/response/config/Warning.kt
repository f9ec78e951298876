/*
 * Carries a warning's title, description, colours, target screen and expiry as mutable nullable
 * strings mapped from JSON keys by Gson.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key leaves it null; expiredDate stays an
 * unparsed string.
 */
data class Warning(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("background_color")
    var background_color: String? = null,
    @SerializedName("supported_screen")
    var supported_screen: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("expiredDate")
    var expiredDate: String? = null
) {
    override fun toString(): String {
        return "Warning(title=$title, desc=$desc, background_color=$background_color, supported_screen=$supported_screen, textColor=$textColor, expiredDate=$expiredDate)"
    }
}
