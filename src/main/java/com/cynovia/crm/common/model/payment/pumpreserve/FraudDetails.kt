/*
 * Gson model of fraud details with a status, a reason, the modification time and the marker.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

/**
 * The snake_case JSON keys modified_on and marked_by map to camelCase properties, and every field
 * defaults to null.
 */
data class FraudDetails(
    @SerializedName("modified_on")
    val modifiedOn: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("marked_by")
    val markedBy: String? = null,
    @SerializedName("status")
    val status: String? = null
)
