/*
 * Gson model holding an integer status and a list of Datum entries, each possibly null.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PartnerShipTextResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("data")
	val data: List<Datum?>? = null
)
