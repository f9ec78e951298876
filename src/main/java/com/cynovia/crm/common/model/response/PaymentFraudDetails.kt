package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * A data class representing payment fraud details.
 */
data class PaymentFraudDetails(

    @SerializedName("modified_on")
    val modifiedOn: String? = null,

    @SerializedName("reason")
    val reason: String? = null,

    @SerializedName("marked_by")
    val markedBy: String? = null,

    @SerializedName("status")
    val status: String? = null
)
