/*
 * Gson model pairing a numeric status with the list read from JSON key data.
 */
package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

data class WebViewResponse(@SerializedName("status") val status: Int? = 0,
                           @SerializedName("data") val webViewDataList: MutableList<WebViewData>? = null)
