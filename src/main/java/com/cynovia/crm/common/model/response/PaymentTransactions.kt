/*
 * Gson wrapper for the transaction array; null when the key is missing.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentTransactions(
    @SerializedName("transaction")
    val transaction: List<TransactionItem>? = null
)
