/*
 * Wraps the coupon list, which may be null when absent.
 */
package com.cynovia.crm.common.model.response.couponcode

import com.google.gson.annotations.SerializedName

data class Coupons(
    @SerializedName("coupon")
    val coupon: List<Coupon>?,
)
