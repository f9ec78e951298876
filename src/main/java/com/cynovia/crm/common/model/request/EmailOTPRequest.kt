/*
 * Gson request body for an OTP. It names the target entity by type and value and lists the
 * channels to use.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class EmailOTPRequest(
    @SerializedName("entityType")
    var entityType: String? = null,

    @SerializedName("entityValue")
    var entityValue: String? = null,

    @SerializedName("channels")
    var channels: List<Channel>? = null

)
