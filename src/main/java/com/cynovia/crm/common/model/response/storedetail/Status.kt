/*
 * Gson-mapped status block of a store-detail reply, holding a numeric code, a success flag and an
 * optional message.
 */
package com.cynovia.crm.common.model.response.storedetail

import com.google.gson.annotations.SerializedName

data class Status(

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String? = null
)
