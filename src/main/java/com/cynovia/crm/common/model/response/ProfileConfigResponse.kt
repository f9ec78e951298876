package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * CMS "profileconfig" content: data[0].profileconfig.profile.sections lists the profile fields.
 */
data class ProfileConfigResponse(
    @SerializedName("data")
    val data: List<DataItem>? = null
)
