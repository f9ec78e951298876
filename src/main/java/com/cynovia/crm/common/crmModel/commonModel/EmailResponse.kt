package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.crmModel.responseModel.Status

/**
 * Reply of the send-feedback (email) call.
 */
data class EmailResponse(
    @SerializedName("status")
    val status: Status? = null
)
