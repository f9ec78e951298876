/*
 * Queues a post of balance enquiry data, with the response delivered to the repository's handler
 * asynchronously.
 */
package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.balanceenquiry.BalanceEnquiryPostResponse
import retrofit2.Callback
import com.cynovia.crm.common.model.request.balanceenquiry.BalanceEnquiryRequest

/**
 * The request is sent as given; the handler carries tag 6 and is typed for
 * BalanceEnquiryPostResponse.
 */
internal fun OTAPaymentRepository.postBalanceEnquiryData(balanceEnquiryRequest: BalanceEnquiryRequest) = ApiFactory
    .createApi(ApiConfig.apiBaseUrl, true)
    .postBalanceEnquiryData(balanceEnquiryRequest)
    .enqueue(PaymentResponseHandler(this, 6) as Callback<BalanceEnquiryPostResponse>)
