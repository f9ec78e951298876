package com.cynovia.crm.common.model.response.partneroffers

import com.google.gson.annotations.SerializedName

/**
 * One name/value custom property of a partner coupon (rank, details_image, ...).
 */
data class CustomPropertyItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
)
