package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of the profile config content: its id and the profile config itself.
 */
data class DataItem(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("profileconfig")
    val profileconfig: Profileconfig? = null
)
