package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * Reply of the PIN migration call; status "success" comes with the re-encrypted PIN token.
 */
data class MigratePinResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("newEncryptedPin") val newEncryptedPin: String? = null
)
