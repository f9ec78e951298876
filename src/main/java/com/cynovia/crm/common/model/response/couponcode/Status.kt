/*
 * Gson reads the coupon response's status block here; success may be boolean or string.
 */
package com.cynovia.crm.common.model.response.couponcode

import com.google.gson.annotations.SerializedName

data class Status(

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("success")
    private val success: Any?
) {

    /**
     * Boolean true yields "true", strings pass unchanged, and null or other types yield "false".
     */
    fun isSuccess(): String {
        return when (success) {
            is Boolean -> success.toString()
            is String -> success
            else -> "false"
        }
    }
}
