package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.request.UpdateCardRequest

/**
 * Each PaymentResponseHandler call here uses its own tag from 0 to 10, and this one uses 10.
 */
internal fun OTAPaymentRepository.updateCard(request: UpdateCardRequest) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .updateCard(request)
    .enqueue(PaymentResponseHandler(this, 10))
