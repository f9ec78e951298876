/*
 * Both code and success are typed as strings, so Gson expects JSON strings there; warnings is a
 * nested Warnings object, and absent keys stay null.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Warnings

data class ItemStatus(

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("success")
	val success: String? = null,

	@field:SerializedName("warnings")
	val warnings: Warnings? = null,

	@field:SerializedName("message")
	val message: String? = null
)
