/*
 * Gson wrapper mapping the "field" key to a list of name/value entries.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class ExtendedFields(
    @SerializedName("field")
    val field: List<FieldItem>? = null
)
