/*
 * Wraps the coupon list that Gson reads from a JSON response; the list is null when the key is
 * absent.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentCoupons(
    @SerializedName("coupon")
    val coupon: List<com.cynovia.crm.common.model.response.CouponItem>? = null
)
