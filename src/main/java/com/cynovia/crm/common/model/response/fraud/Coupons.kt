/*
 * Gson maps the JSON "coupon" array into untyped elements here; an absent key leaves the list
 * null.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

data class Coupons(
    @SerializedName("coupon")
    val coupon: List<Any>? = null
)
