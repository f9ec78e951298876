package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * status is "success" when the migration worked; newEncryptedPin then holds the token to store.
 */
data class MigratePinResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("newEncryptedPin") val newEncryptedPin: String? = null
)
