/*
 * Holds one referral entry that Gson parses from JSON, with each property bound to the key named
 * in its annotation; every field is nullable, so callers must null-check before use.
 */
package com.cynovia.crm.common.model.response.referral

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and a key missing from the
 * JSON keeps its default: null for most fields, an empty string for the terms and title fields. An
 * explicit JSON null still sets null, and only referralmsg can be reassigned after parsing.
 */
data class DataItem(
    @SerializedName("referralmsg")
    var referralmsg: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("android")
    val android: String? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("ios")
    val ios: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("tnclink")
    val tnclink: String? = "",
    @SerializedName("tnctitle")
    val tnctitle: String? = "",
    @SerializedName("tnctitleandroid")
    val tnctitleandroid: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @SerializedName("tncHtmlData")
    val tncHtmlData: String? = ""
)
