package com.cynovia.crm.common.model.response.config

import com.cynovia.crm.common.config.Config
import com.google.gson.annotations.SerializedName

/**
 * The home config the CMS serves (homeconfig or homeconfigv2). version is set by the app to the
 * config that was requested, so the saved copy records which one it is.
 */
data class HomeConfigV2(
    @SerializedName("data")
    val data: List<DataV2>? = null,
    @SerializedName("version")
    var version: Config? = null
)
