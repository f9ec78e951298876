/*
 * Wraps the JSON "coupon" array; the list stays null when that key is absent.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class Coupons(
    @SerializedName("coupon") val coupon: List<CouponItem>? = null
)
