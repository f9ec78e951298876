package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig

/**
 * This takes no input, and this repository handles the response under tag 1.
 */
internal fun OTAPaymentRepository.fetchPaymentPreference() = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .fetchPaymentPreferenceDetails()
    .enqueue(PaymentResponseHandler(this, 1))
