package com.cynovia.crm.common.model.response.regConfig

import com.google.gson.annotations.SerializedName

/**
 * A T&C document version: the profile field (apikey) it is saved under and its version.
 */
data class Tncversion(
    @SerializedName("apikey")
    val apikey: String? = null,

    @SerializedName("version")
    val version: Int? = null
)
