/*
 * Holds one item of a config response parsed by Gson, with each annotated field read from the JSON
 * key of the same name. Every parameter has a default, so Kotlin adds a no-argument constructor,
 * and keys missing from the JSON keep these defaults.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * isViewEnable has no annotation, so Gson matches it by its field name; it and the other var
 * fields can be changed after parsing.
 */
data class DataX(
    @SerializedName("alttext")
    val alttext: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = "",
    @SerializedName("bgImage")
    val bgImage: String? = null,
    @SerializedName("itemid")
    var itemid: String? = null,
    @SerializedName("pagecount")
    val pagecount: Int? = null,
    @SerializedName("properties")
    val properties: PropertiesX? = null,
    @SerializedName("subtitle")
    var subtitle:String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("secondarybgImage")
    val secondarybgImage: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("actions")
    val actions: MutableList<ActionV2>? = mutableListOf(),
    @SerializedName("featured")
    val featured: List<ActionV2>? = ArrayList(),
    @SerializedName("rimage")
    val rimage: String? = null,
    @SerializedName("version")
    val version: String? = null,
    var isViewEnable: Boolean? = false
)
