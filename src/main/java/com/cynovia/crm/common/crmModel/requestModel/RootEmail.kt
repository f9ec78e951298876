package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Body of the send-feedback call: {"root": {"email": [...]}}.
 */
data class RootEmail(
    @SerializedName("root")
    var root: Root? = null
)
