package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Base of CRM replies that carry a status block (status.success, status.code, status.message).
 */
open class BaseResponse {
    @SerializedName("status")
    val status: Status? = null
}
