/*
 * Gson request body that names payment, customer and transaction IDs; unlike the other request
 * models here, its fields are read-only vals.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class TransactionReceiptRequest(
    @SerializedName("paymentId")
    val paymentId: String? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("transactionId")
    val transactionId: String? = null
)
