/*
 * Queues an update of a stored card from the given request.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.UpdateCardResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.request.UpdateCardRequest

/**
 * The call runs asynchronously; the handler, built with this repository and tag 10, receives the
 * UpdateCardResponse.
 */
internal fun OTAPaymentRepository.updateCard(request: UpdateCardRequest) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .updateCard(request)
    .enqueue(PaymentResponseHandler(this, 10) as Callback<UpdateCardResponse>)
