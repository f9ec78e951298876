/*
 * Describes one profile entry read by Gson from config JSON: display text, image and icon URLs, a
 * deeplink, a type and a version, all optional strings.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class ProfileDataItem(
    @SerializedName("image") val image: String?=null,
    @SerializedName("rightTxt") val rightTxt: String?=null,
    @SerializedName("deeplink") val deeplink: String?=null,
    @SerializedName("subtitle") val subtitle: String?=null,
    @SerializedName("iconUrl") val iconUrl: String?=null,
    @SerializedName("title") val title: String?=null,
    @SerializedName("type") val type: String?=null,
    @SerializedName("version") val version: String?=null
) {
    /**
     * Prints all eight fields, so logs show which keys arrived null.
     */
    override fun toString(): String {
        return "ProfileDataItem(image=$image, rightTxt=$rightTxt, deeplink=$deeplink, subtitle=$subtitle, iconUrl=$iconUrl, title=$title, type=$type, version=$version)"
    }
}
