/*
 * Holds one pump payment status reply as Gson maps it from JSON, with a nested Response carrying
 * customers and a Status.
 */
package com.cynovia.crm.common.model.payment.otastatus

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that field
 * null; violations and errors are untyped lists, so callers must check element types themselves.
 */
data class OTAStatusResponse(
    @SerializedName("processInstanceId") val processInstanceId: String? = null,
    @SerializedName("preAuthAmount") val preAuthAmount: String? = null,
    @SerializedName("pumpReserveTime") val pumpReserveTime: String? = null,
    @SerializedName("violations") val violations: List<Any>? = null,
    @SerializedName("digitalCard") val digitalCard: String? = null,
    @SerializedName("mop") val mop: String? = null,
    @SerializedName("pumpNumber") val pumpNumber: String? = null,
    @SerializedName("maskedCard") val maskedCard: String? = null,
    @SerializedName("response") val response: Response? = null,
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("customerId") val customerId: Int? = null,
    @SerializedName("mopName") val mopName: String? = null,
    @SerializedName("transactionState") val transactionState: String? = null,
    @SerializedName("errors") val errors: List<Any>? = null,
    @SerializedName("stationId") val stationId: String? = null
)
