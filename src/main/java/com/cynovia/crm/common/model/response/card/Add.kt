/*
 * Gson model holding a value, its type and a status label, each nullable.
 */
package com.cynovia.crm.common.model.response.card

import com.google.gson.annotations.SerializedName

data class Add(

	@SerializedName("value") var value: String? = null,
	@SerializedName("type") var type: String? = null,
	@SerializedName("statusLabel") var statusLabel: String? = null
)
