/*
 * Describes the result of cancelling a pump payment, including its paymentId, a success flag and
 * lists of warnings and errors.
 */
package com.cynovia.crm.common.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Error

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so keys
 * missing from the JSON stay null.
 */
@Keep
data class PumpCancelResponse(
    @SerializedName("paymentId")
    val paymentId: String? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("warnings")
    val warnings: List<Any?>? = null,
    @SerializedName("errors")
    val errors: List<Error?>? = null
)
