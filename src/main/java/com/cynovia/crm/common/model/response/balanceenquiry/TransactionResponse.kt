/*
 * Gson model for a balance enquiry reply.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName

/**
 * Either list stays null when its JSON key is absent.
 */
data class TransactionResponse(

	@field:SerializedName("allowedProducts") val allowedProducts: List<String>?,
	@field:SerializedName("balances") val balances: List<Balance>?
)
