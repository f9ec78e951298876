/*
 * Gson-mapped points balance reply; errorMessage is typed Any, so it accepts whatever JSON shape
 * the server sends.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class BLPointsResponse(

	@field:SerializedName("AvailablePoints")
	val availablePoints: Int? = null,

	@field:SerializedName("ErrorMessage")
	val errorMessage: Any? = null,

	@field:SerializedName("Success")
	val success: Boolean? = null,

	@field:SerializedName("status")
	val status: Status? = null
)
