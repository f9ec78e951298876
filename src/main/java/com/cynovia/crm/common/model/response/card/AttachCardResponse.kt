/*
 * Gson reply after attaching a card: createdId plus any untyped warnings, both nullable.
 */
package com.cynovia.crm.common.model.response.card

import com.google.gson.annotations.SerializedName

data class AttachCardResponse(

	@SerializedName("createdId") var createdId: Long? = null,
	@SerializedName("warnings") val warnings: List<Any>? = null
)
