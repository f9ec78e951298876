/*
 * Gson wrapper that maps the JSON "line_item" array to nullable LineItemItem entries.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class LineItems(

	@field:SerializedName("line_item")
	val lineItem: List<LineItemItem?>? = null
)
