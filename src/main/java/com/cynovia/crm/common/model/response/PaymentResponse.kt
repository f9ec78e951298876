package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * The CRM response block of an update-card reply; callers read status.code.
 */
data class PaymentResponse(
    @SerializedName("status")
    val status: Status? = null
)
