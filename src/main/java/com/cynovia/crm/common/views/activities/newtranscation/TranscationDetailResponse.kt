package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

/**
 * Reply of the transaction detail call: a status and the matching transactions.
 */
data class TranscationDetailResponse(

	@field:SerializedName("status")
	val status: Status? = null,

	@field:SerializedName("transactions")
	val transactions: TransactionItems? = null
)

data class TransactionItems(

	@field:SerializedName("items")
	val items: List<TransactionItem?>? = null
)
