/*
 * Holds a single name/value pair of strings read by Gson.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

/**
 * Either string may be null.
 */
data class FieldItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
)
