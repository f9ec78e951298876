/*
 * Wraps one optional Profile that Gson reads from the JSON key "profile".
 */
package com.cynovia.crm.common.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Profileconfig (
    @SerializedName("profile")
    val profile: Profile? = null
)
