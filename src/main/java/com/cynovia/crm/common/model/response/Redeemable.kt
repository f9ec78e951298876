package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * The redeemable part of a coupon check. isRedeemable is the text "true" or "false" as the CRM sends it.
 */
data class Redeemable(
    @SerializedName("is_redeemable")
    val isRedeemable: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("code")
    val code: String? = null
)
