/*
 * Queues a B2B pump activation for one organisation and store, answered through
 * PaymentResponseHandler.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateRequest

/**
 * All four arguments may be null and are passed to the API in the same order without checks; the
 * handler carries tag 7.
 */
internal fun OTAPaymentRepository.pumpActivateB2B(
    orgId: String?,
    storeCode: String?,
    storeId: String?,
    request: PumpActivateRequest?,
) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .pumpActivateB2B(orgId, storeCode, storeId, request)
    .enqueue(PaymentResponseHandler(this, 7) as Callback<PumpActivateResponse>)
