/*
 * Per-item result status, where success arrives as a string rather than a boolean.
 */
package com.cynovia.crm.common.model.response.couponcode

import com.google.gson.annotations.SerializedName

data class ItemStatus(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: String?,
)
