package com.cynovia.crm.common.views.payment

import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.request.balanceenquiry.BalanceEnquiryRequest

/**
 * The balance enquiry response goes to this repository's PaymentResponseHandler under tag 6.
 */
internal fun OTAPaymentRepository.postBalanceEnquiryData(balanceEnquiryRequest: BalanceEnquiryRequest) = ApiFactory
    .createApi(baseURL = ApiConfig.CAP_GATEWAY_BASE_URL, isTLSV12Required = true)
    .postBalanceEnquiryData(balanceEnquiryRequest)
    .enqueue(PaymentResponseHandler(this, 6))
