/*
 * Queues a payment inquiry for the given request without waiting for the answer.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.PaymentInquiryResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.request.PaymentInquiryRequest

/**
 * The result arrives later through PaymentResponseHandler, built with this repository and tag 5.
 */
internal fun OTAPaymentRepository.paymentInquiry(request: PaymentInquiryRequest) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .paymentInquiry(request)
    .enqueue(PaymentResponseHandler(this, 5) as Callback<PaymentInquiryResponse>)
