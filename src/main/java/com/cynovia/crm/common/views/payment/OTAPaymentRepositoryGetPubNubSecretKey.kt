/*
 * Queues a PubNub secret key request for the given token request.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.PubNubTokenResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.request.PubNubTokenRequest

/**
 * The reply, typed as PubNubTokenResponse, goes to the handler built with this repository and tag
 * 4.
 */
internal fun OTAPaymentRepository.getPubNubSecretKey(request: PubNubTokenRequest) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .getPubNubSecretKey(request)
    .enqueue(PaymentResponseHandler(this, 4) as Callback<PubNubTokenResponse>)
