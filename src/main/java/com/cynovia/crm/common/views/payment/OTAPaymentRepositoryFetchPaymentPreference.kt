/*
 * Queues a fetch of payment preference details whose reply goes to PaymentResponseHandler.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.PaymentPreferenceResponse
import retrofit2.Callback

/**
 * Takes no input; the handler is built with this repository and tag 1.
 */
internal fun OTAPaymentRepository.fetchPaymentPreference() = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .fetchPaymentPreferenceDetails()
    .enqueue(PaymentResponseHandler(this, 1) as Callback<PaymentPreferenceResponse>)
