/*
 * Maps the JSON "field" array to a list of FieldItem, or null if absent.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class CustomFields(
    @SerializedName("field") val field: List<FieldItem>? = null
)
