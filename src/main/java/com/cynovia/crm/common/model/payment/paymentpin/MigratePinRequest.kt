package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to re-encrypt the stored PIN token of a customer.
 */
data class MigratePinRequest(
    @SerializedName("customerId") val customerId: String,
    @SerializedName("token") val token: String?
)
