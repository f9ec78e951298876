package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the OTP generate calls (email, update number, marvel, delete account): an empty
 * warnings / errors list means the OTP was sent; error[0].code 517 or 1534 means the OTP limit is
 * reached.
 */
data class EmailOtpResponse(
    @SerializedName("entity")
    val entity: Boolean? = null,

    @SerializedName("warnings")
    val warnings: List<Any>? = null,

    @SerializedName("errors")
    val error: List<OtpErrorItem>? = null
)

data class OtpErrorItem(
    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Boolean? = null
)
