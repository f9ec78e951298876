package com.cynovia.crm.common.model.response.forceupdate

import com.google.gson.annotations.SerializedName

/**
 * CMS "forceupdate" content: data[0].data holds the Android versions that need a forced or soft
 * update, who is prompted (applicableUsers: 1 logged-out, 2 logged-in, else everyone) and the
 * texts of the update screen.
 */
data class ForceUpdateResponse(
    @SerializedName("data")
    val data: List<ForceUpdateItem?>? = null
)

data class ForceUpdateItem(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("data")
    val data: ForceUpdateData? = null
)

data class ForceUpdateData(
    @SerializedName("androidVersioning")
    val androidVersioning: AndroidVersioning? = null,

    @SerializedName("content")
    val content: Content? = null
)

data class AndroidVersioning(
    @SerializedName("forceUpdateDeployment")
    val forceUpdateDeployment: String? = null,

    @SerializedName("softUpdateDeployment")
    val softUpdateDeployment: String? = null,

    @SerializedName("applicableUsers")
    val applicableUsers: Int? = null
)
