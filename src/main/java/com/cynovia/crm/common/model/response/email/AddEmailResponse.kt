package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

/**
 * Reply of addEmail (the email OTP check plus the update): entity is true when the OTP was
 * accepted, and response then holds the updated customer; status.code 401 means a wrong OTP.
 */
data class AddEmailResponse(
    @SerializedName("entity")
    val entity: Boolean? = null,

    @SerializedName("response")
    val response: Response? = null,

    @SerializedName("status")
    val status: Status? = null
)
