/*
 * Gson request body that sends one payment ID under the JSON key paymentID.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class PumpCancelRequest(
    @SerializedName("paymentID")
    var paymentID: String? = null
)
