package com.cynovia.crm.common.model.payment.paymentpin

import com.google.gson.annotations.SerializedName

/**
 * Body of the PIN migration call: the customer and the locally stored encrypted PIN token.
 */
data class MigratePinRequest(
    @SerializedName("customerId") val customerId: String,
    @SerializedName("token") val token: String
)
