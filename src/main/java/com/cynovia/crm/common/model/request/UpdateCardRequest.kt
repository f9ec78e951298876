/*
 * Gson request body that pairs a payment method ID with a default value; both are nullable strings
 * sent under the keys methodOfPaymentID and default.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class UpdateCardRequest(
    @SerializedName("default")
    var default: String? = null,
    @SerializedName("methodOfPaymentID")
    var methodOfPaymentID: String? = null
)
