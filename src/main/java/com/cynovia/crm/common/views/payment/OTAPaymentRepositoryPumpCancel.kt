package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.request.PumpCancelRequest

/**
 * Cancel takes only the request body, and its response is handled under tag 8.
 */
internal fun OTAPaymentRepository.pumpCancel(pumpCancelRequest: PumpCancelRequest) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .pumpCancel(pumpCancelRequest)
    .enqueue(PaymentResponseHandler(this, 8))
