/*
 * Top-level Gson model of a balance enquiry reply, where response reuses the Response type from
 * the payment otastatus package.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.otastatus.Response

/**
 * errors, violations and warnings are List<Any>, so Gson fills them with generic maps, lists,
 * strings or doubles.
 */
data class BalanceEnquiryPostResponse(
    @SerializedName("data") val `data`: Data?,
    @SerializedName("errors") val errors: List<Any>?,
    @SerializedName("response") val response: Response?,
    @SerializedName("violations") val violations: List<Any>?,
    @SerializedName("warnings") val warnings: List<Any>?
)
