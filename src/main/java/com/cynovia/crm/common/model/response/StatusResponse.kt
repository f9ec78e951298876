/*
 * Status block of a reply: success is a non-null Boolean with no default, while code defaults to
 * 0.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class StatusResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("code")
    var code: Int? = 0,
    @SerializedName("message")
    var message: String? = null,
)
