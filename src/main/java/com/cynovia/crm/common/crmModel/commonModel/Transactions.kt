/*
 * Wraps the list of transaction records found under the JSON key transaction.
 */
package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

data class Transactions (

	@SerializedName("transaction") val transaction : ArrayList<TransactionItem>? = null
)
