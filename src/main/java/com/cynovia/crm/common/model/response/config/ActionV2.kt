package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * One action, offer or slide of a home-config V2 item (its actions, featured or sublist). isEnable
 * is set by the app from the stored user data; userSegments, when non-empty, names the customer
 * segments (comma-separated) the entry is shown to.
 */
data class ActionV2(
    @SerializedName("actionId")
    val actionId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("bgImage")
    val bgImage: String? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("offerType")
    val offerType: String? = null,
    @SerializedName("fbEventKey")
    val fbEventKey: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("userSegments")
    val userSegments: String? = null,
    @SerializedName("isEnable")
    var isEnable: Boolean? = true
)
