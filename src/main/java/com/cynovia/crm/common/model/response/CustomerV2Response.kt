package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of addCustomer (v2): the id of the created customer, or null with errors.
 */
data class CustomerV2Response(
    @SerializedName("createdId")
    val createdId: Int? = null,

    @SerializedName("errors")
    val errors: List<OtpErrorItem>? = null,

    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
