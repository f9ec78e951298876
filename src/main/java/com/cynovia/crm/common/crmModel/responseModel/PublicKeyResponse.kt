package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply of the public-key call of the auth engine.
 */
data class PublicKeyResponse(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("publicKey")
    val publicKey: String? = null,
    @SerializedName("user")
    val user: User? = null
)
