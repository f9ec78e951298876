/*
 * Queues an asynchronous payment-id generation request for the given body.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdRequest

/**
 * The shared handler is cast to the generated-id response type, then built with this repository
 * and tag 2.
 */
internal fun OTAPaymentRepository.generatePaymentId(request: GeneratePaymentIdRequest) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .generatePaymentId(request)
    .enqueue(PaymentResponseHandler(this, 2) as Callback<GeneratePaymentIdResponse>)
