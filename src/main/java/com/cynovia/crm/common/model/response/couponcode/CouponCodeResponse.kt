/*
 * Top-level reply wrapping the response payload and its status, both possibly null.
 */
package com.cynovia.crm.common.model.response.couponcode

import com.google.gson.annotations.SerializedName

data class CouponCodeResponse(
    @SerializedName("response")
    val response: Response?,
    @SerializedName("status")
    val status: Status?,
)
