package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateRequest

/**
 * orgId, storeCode and storeId are passed in that order, ahead of the request body, and the
 * response uses tag 7.
 */
internal fun OTAPaymentRepository.pumpActivateB2B(
    orgId: String,
    storeCode: String,
    storeId: String,
    request: PumpActivateRequest,
) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .pumpActivateB2B(orgId, storeCode, storeId, request)
    .enqueue(PaymentResponseHandler(this, 7))
