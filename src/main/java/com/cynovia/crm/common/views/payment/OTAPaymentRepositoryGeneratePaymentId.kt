package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdRequest

/**
 * This returns once the call is enqueued, and the response reaches this repository under tag 2.
 */
internal fun OTAPaymentRepository.generatePaymentId(request: GeneratePaymentIdRequest) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .generatePaymentId(request)
    .enqueue(PaymentResponseHandler(this, 2))
