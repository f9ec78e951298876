package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.request.EmptyRequest

/**
 * The card ID is passed as its own argument, so the body is only an EmptyRequest.
 */
internal fun OTAPaymentRepository.deleteCard(methodOfPaymentID: String) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .deleteCard(methodOfPaymentID, EmptyRequest())
    .enqueue(PaymentResponseHandler(this, 0))
