/*
 * Gson wrapper for the transaction array of TransactionItem entries, itself nullable.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class Transactions(
    @SerializedName("transaction")
    val transaction: List<TransactionItem>? = null
)
