/*
 * Queues cancellation of a pump using the given cancel request.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.PumpCancelResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.request.PumpCancelRequest

/**
 * Returns without waiting; the reply goes to the handler built with this repository and tag 8.
 */
internal fun OTAPaymentRepository.pumpCancel(pumpCancelRequest: PumpCancelRequest) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .pumpCancel(pumpCancelRequest)
    .enqueue(PaymentResponseHandler(this, 8) as Callback<PumpCancelResponse>)
