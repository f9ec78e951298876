/*
 * Gson wrapper around the coupon array; null when the key is missing.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class KrisFlyerCoupons(
    @SerializedName("coupon")
    val coupon: List<CouponItem>? = null
)
