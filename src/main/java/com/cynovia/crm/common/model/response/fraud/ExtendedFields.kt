/*
 * Wraps the JSON "field" array as a list of FieldItem name/value entries, or null when the key is
 * absent.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName

data class ExtendedFields(

	@field:SerializedName("field")
	val field: List<FieldItem>? = null
)
