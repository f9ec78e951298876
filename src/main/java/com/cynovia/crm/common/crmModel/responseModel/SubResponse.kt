package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Response block of a subscription reply.
 */
data class SubResponse(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("message")
    val message: String? = null
)
