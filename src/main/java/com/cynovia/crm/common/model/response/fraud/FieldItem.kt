/*
 * Holds one name/value pair from the JSON; both parts are strings, and each stays null when
 * missing.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

data class FieldItem(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("value")
	val value: String? = null
)
