/*
 * Gson reads a fraud record into these fields: status, reason, who marked it and when it was
 * modified, each null if absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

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
