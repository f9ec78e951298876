package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of ProfileResponse's data: the profile config as the CMS sends it.
 */
data class Data(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("profileconfig")
    val profileconfig: Profileconfig? = null
)
