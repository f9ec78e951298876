package com.cynovia.crm.common.model.response

import com.cynovia.crm.common.model.response.email.Status
import com.google.gson.annotations.SerializedName

/**
 * Reply of coupon isredeemable: status.success and coupons.redeemable.isRedeemable both arrive as
 * the text "true" or "false".
 */
data class RedeemableResponse(
    @SerializedName("status")
    val status: Status? = null,

    @SerializedName("coupons")
    val coupons: Coupons? = null
)
