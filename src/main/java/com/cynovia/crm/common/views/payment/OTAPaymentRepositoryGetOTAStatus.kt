/*
 * Queues an OTA status lookup for one payment id.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.payment.otastatus.OTAStatusResponse
import retrofit2.Callback

/**
 * A null paymentId is passed to getOTAStatus as is; the handler gets this repository and tag 3.
 */
internal fun OTAPaymentRepository.getOTAStatus(paymentId: String?) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .getOTAStatus(paymentId)
    .enqueue(PaymentResponseHandler(this, 3) as Callback<OTAStatusResponse>)
