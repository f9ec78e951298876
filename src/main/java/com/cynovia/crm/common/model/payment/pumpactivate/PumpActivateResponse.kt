/*
 * Models the activation reply: a success flag plus warnings, violations and typed errors.
 */
package com.cynovia.crm.common.model.payment.pumpactivate

import com.google.gson.annotations.SerializedName

data class PumpActivateResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("warnings")
    val warnings: List<Any>? = null,
    @SerializedName("violations")
    val violations: List<Any>? = null,
    @SerializedName("errors")
    val errors: List<ErrorsItem>? = null
)
