/*
 * Gson wrapper that maps the JSON "attribute" array to a list of AttributeItem entries.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class Attributes(

	@field:SerializedName("attribute")
	val attribute: List<AttributeItem>? = null
)
