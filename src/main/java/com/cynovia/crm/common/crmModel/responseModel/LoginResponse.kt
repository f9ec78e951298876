package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply of the auth-engine calls (token generation and OTP validation).
 */
data class LoginResponse(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("auth")
    val auth: Auth? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("publicKey")
    val publicKey: String? = null
) {

    /**
     * The session token and key issued on a successful login.
     */
    data class Auth(
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("key")
        val key: String? = null
    )
}
