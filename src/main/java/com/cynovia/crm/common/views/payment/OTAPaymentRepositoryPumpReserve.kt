/*
 * Queues a pump reservation for a store, with the reply going to PaymentResponseHandler.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest

/**
 * The nullable store values and request reach the API without null checks; the handler is built
 * with this repository and tag 9.
 */
internal fun OTAPaymentRepository.pumpReserve(
    storeId: String?,
    storeCode: String?,
    request: PumpReserveRequest?,
) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .pumpReserve(storeId, storeCode, storeId, request)
    .enqueue(PaymentResponseHandler(this, 9) as Callback<PumpReserveResponse>)
