/*
 * Gson model for one named payment field and its string value.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentFieldItem(
	@SerializedName("name") val name: String? = null,
	@SerializedName("value") val value: String? = null
)
