/*
 * Single-field request body that sends AddValue as a string, which is null by default.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class KrisFlyerUpdateRequest(
	@field:SerializedName("AddValue")
	var addValue: String? = null,
)
