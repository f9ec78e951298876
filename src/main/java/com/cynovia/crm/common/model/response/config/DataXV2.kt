/*
 * Holds one config response entry that Gson fills from JSON, with each annotated field bound to
 * the key in its SerializedName, and nested ActionV2 lists and a PropertiesXV2 object parsed the
 * same way.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "version" fills minVersion, while uniqueRepId and isViewEnable have no annotation,
 * so they match their own names. Gson builds the object without calling this constructor, so keys
 * missing from the JSON leave the true and false defaults unapplied and the non-null Int fields at
 * 0. Only title and isViewEnable are var and can change after parsing.
 */
data class DataXV2(
        @SerializedName("actions")
        val actions: List<ActionV2>?,
        @SerializedName("alttext")
                val alttext: String?,
        @SerializedName("autoScroll")
                val autoScroll: Boolean?,
        @SerializedName("autoScrollTimer")
                val autoScrollTimer: Int,
        @SerializedName("bgImage")
                val bgImage: String?,
        @SerializedName("aspectRatio")
                val aspectRatio: String?,
        @SerializedName("deeplink")
                val deeplink: String?,
        @SerializedName("secondary_deeplink")
                val secondaryDeeplink: String?,
        @SerializedName("featured")
                val featured: List<ActionV2>?,
        @SerializedName("iconUrl")
                val iconUrl: String?,
        @SerializedName("image")
                val image: String?,
        @SerializedName("itemid")
                val itemid: String?,
        @SerializedName("pagecount")
                val pagecount: Int,
        @SerializedName("properties")
                val properties: PropertiesXV2?,
        @SerializedName("secondarybgImage")
                val secondarybgImage: String?,
        @SerializedName("showShellIcon")
                val showShellIcon: Boolean? = true,
        @SerializedName("showShellGoPlusIcon")
                val showShellGoPlusIcon: Boolean? = true,
        @SerializedName("showPageDots")
                val showPageDots: Boolean?,
        @SerializedName("subtitle")
                val subtitle: String?,
        @SerializedName("title")
                var title: String?,
        @SerializedName("type")
                val type: String?,
        val uniqueRepId: Int,
        @SerializedName("version")
        val minVersion: String?,
        @SerializedName("maxVersion")
        val maxVersion: String?,
        var isViewEnable: Boolean? = false,
        @SerializedName("sublist")
        val subList: List<ActionV2>?
)
