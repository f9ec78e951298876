/*
 * Queues an asynchronous card deletion whose reply goes to PaymentResponseHandler, built with this
 * repository.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.DeleteCardResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.request.EmptyRequest

/**
 * Returns once the call is queued; the body is an EmptyRequest and the handler carries tag 0.
 */
internal fun OTAPaymentRepository.deleteCard(methodOfPaymentID: String?) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .deleteCard(methodOfPaymentID, EmptyRequest())
    .enqueue(PaymentResponseHandler(this, 0) as Callback<DeleteCardResponse>)
