package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.request.PubNubTokenRequest

/**
 * The token request is sent to the gateway, and the response is handled under tag 4.
 */
internal fun OTAPaymentRepository.getPubNubSecretKey(request: PubNubTokenRequest) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .getPubNubSecretKey(request)
    .enqueue(PaymentResponseHandler(this, 4))
