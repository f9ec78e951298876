package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * One name/value entry of a customer's custom or extended fields.
 */
data class Field(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null
)
