package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig

/**
 * The status is looked up by paymentId, and the response comes back under tag 3.
 */
internal fun OTAPaymentRepository.getOTAStatus(paymentId: String) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .getOTAStatus(paymentId)
    .enqueue(PaymentResponseHandler(this, 3))
