package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One CMS web-content entry (T&C, privacy, FAQ, help and legal links).
 */
data class WebViewData(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("website")
    val website: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("buttontext")
    val buttontext: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("displayOrder")
    val displayOrder: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("storeField")
    val storeField: String? = null,
    @SerializedName("filterList")
    val filterList: List<FilterItem>? = null
)
