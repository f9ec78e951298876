/*
 * Gson model of one balance, in which all four fields, value included, arrive as nullable strings
 * rather than numbers.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("currency")val currency: String?,
    @SerializedName("value")val value: String?,
    @SerializedName("period")val period: String?,
    @SerializedName("unit")val unit: String?
)
