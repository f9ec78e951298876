package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * The profile part of the profile config: its sections, each with the fields the profile screens show.
 */
data class Profile(
    @SerializedName("sections")
    val sections: List<SectionsItem>? = null
)
