package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * A customer's, or a line item's, extended fields (extended_fields.field).
 */
data class ExtendedFields(
    @SerializedName("field")
    var field: ArrayList<Field>? = null
)
