/*
 * Wraps the PIN-validation reply parsed by Gson, reusing Data and Error from the pumpreserve
 * package and Status from otastatus.
 */
package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Data
import com.cynovia.crm.common.model.payment.pumpreserve.Error
import com.cynovia.crm.common.model.payment.otastatus.Status

/**
 * Every property is nullable, even responseCode and responseMessage, which have no default, so
 * callers must null-check each field before use.
 */
data class ValidatePinResponse(
    @SerializedName("responseCode") val responseCode: Int?,
    @SerializedName("responseMessage") val responseMessage: String?,
    @SerializedName("processInstanceId") val processInstanceId: String? = null,
    @SerializedName("data") val data: Data? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("global") val global: Boolean? = null,
    @SerializedName("errors") val errors: List<Error>? = null,
    @SerializedName("status") val status: Status? = null

)
