package com.cynovia.crm.common.model.payment

import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest
import com.google.gson.annotations.SerializedName

/**
 * PIN check and pump reservation sent as one body. hashKey is computed over requestId and the
 * reservation's PSP and currency, so requestId must be the same value that was hashed.
 */
data class PinAndPumpReserveRequest(
    @SerializedName("pumpReserveRequest") val pumpReserveRequest: PumpReserveRequest?,
    @SerializedName("paymentPinRequest") val paymentPinRequest: PaymentPinRequest?,
    @SerializedName("hashKey") val hashKey: String?,
    @SerializedName("requestId") val requestId: String?
)
