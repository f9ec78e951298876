package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * Public key that PINs are encrypted with before they are sent.
 */
data class BiometricPublicKeyResponse(
    @SerializedName("publicKey") val publicKey: String? = null
)
