/*
 * Gson wrapper for a "field" array whose entries are left untyped, as a list of Any.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class Identifiers(

	@field:SerializedName("field")
	val field: List<Any?>? = null
)
