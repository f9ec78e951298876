/*
 * Gson request body that sends one card number under the JSON key CardNumber.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class TiringHashRequest(
    @SerializedName("CardNumber")
    var cardNumber: String? = null
)
