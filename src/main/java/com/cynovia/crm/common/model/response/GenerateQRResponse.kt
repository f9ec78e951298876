/*
 * Gson maps the capitalized server keys Message, EncryptedString, KeyExpiredTime, KeyRequestedTime
 * and Code, plus a lowercase status, onto these fields.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * keyCreationTime is read from KeyRequestedTime, so its Kotlin name differs from the JSON key.
 */
data class GenerateQRResponse(
        @SerializedName("Message")
        val message: String? = null,
        @SerializedName("EncryptedString")
        val encryptedString: String? = null,
        @SerializedName("KeyExpiredTime")
        val keyExpiredTime: String? = null,
        @SerializedName("KeyRequestedTime")
        val keyCreationTime: String? = null,
        @SerializedName("Code")
        val code: Int? = null,
        @SerializedName("status")
        val status: Status? = null
)
