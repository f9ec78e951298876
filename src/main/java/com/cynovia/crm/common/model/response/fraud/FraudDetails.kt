/*
 * Maps the snake_case JSON keys, such as modified_on and marked_by, to camelCase properties; all
 * four are strings and stay null when absent.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

data class FraudDetails(

	@field:SerializedName("modified_on")
	val modifiedOn: String?=null,

	@field:SerializedName("reason")
	val reason: String?=null,

	@field:SerializedName("marked_by")
	val markedBy: String?=null,

	@field:SerializedName("status")
	val status: String?=null
)
