/*
 * Carries a balance enquiry: the customer identity plus a mopId, sent under the Gson key names.
 */
package com.cynovia.crm.common.model.request.balanceenquiry

import com.google.gson.annotations.SerializedName

data class BalanceEnquiryRequest(
    @SerializedName("customerInfo") val customerInfo: CustomerInfo,
    @SerializedName("mopId") val mopId: String)
