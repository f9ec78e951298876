package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * A customer's custom fields (the CRM's custom_fields.field list).
 */
data class CustomFields(
    @SerializedName("field")
    var field: ArrayList<Field>? = null
)
