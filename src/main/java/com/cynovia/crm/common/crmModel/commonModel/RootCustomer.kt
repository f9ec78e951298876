package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * Body of the customer update call: {"root": {"customer": [...]}}.
 */
data class RootCustomer(
    @SerializedName("root")
    var root: Root? = null
)
