/*
 * Holds a reply whose JSON keys code, message and status Gson maps onto nullable fields, left null
 * when absent.
 */
package com.cynovia.crm.common.model.response.insurance

import com.google.gson.annotations.SerializedName

data class InsuranceActivateResponse(

	@field:SerializedName("code")
	val code: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
