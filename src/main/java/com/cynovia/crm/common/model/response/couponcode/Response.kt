/*
 * Gson fills this from a response's coupons and status keys; either may be null.
 */
package com.cynovia.crm.common.model.response.couponcode

import com.google.gson.annotations.SerializedName

data class Response(

    @SerializedName("coupons")
    val coupons: Coupons?,

    @SerializedName("status")
    val status: Status?
)
