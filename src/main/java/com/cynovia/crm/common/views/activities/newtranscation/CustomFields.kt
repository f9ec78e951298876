/*
 * Gson wrapper that maps the JSON "field" array to nullable FieldItem entries from the shared
 * response model.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.cynovia.crm.common.model.response.FieldItem
import com.google.gson.annotations.SerializedName

data class CustomFields(

	@field:SerializedName("field")
	val field: List<FieldItem?>? = null
)
