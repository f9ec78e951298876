package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the OTP validate calls: entity is true when the code was accepted; status.code 401
 * means a wrong code.
 */
data class EmailOtpValidateResponse(
    @SerializedName("entity")
    val entity: Boolean = false,

    @SerializedName("status")
    val status: Status? = null,

    @SerializedName("warnings")
    val warnings: List<Any>? = null
)
