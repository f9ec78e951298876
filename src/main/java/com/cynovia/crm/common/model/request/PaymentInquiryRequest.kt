/*
 * Gson-mapped body holding one paymentID, serialized under that exact key.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class PaymentInquiryRequest(
    @SerializedName("paymentID") var paymentID: String? = null
)
