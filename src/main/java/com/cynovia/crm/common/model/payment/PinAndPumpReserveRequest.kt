package com.cynovia.crm.common.model.payment

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest

/**
 * Body of the combined PIN check and pump reservation. hashKey is the SHA-256 hex of requestId,
 * PSP, device id, currency and payment method, so requestId must be the value that was hashed.
 */
data class PinAndPumpReserveRequest(
    @SerializedName("pumpReserveRequest") val pumpReserveRequest: PumpReserveRequest?,
    @SerializedName("paymentPinRequest") val paymentPinRequest: PaymentPinRequest?,
    @SerializedName("hashKey") val hashKey: String?,
    @SerializedName("requestId") val requestId: String?
)
