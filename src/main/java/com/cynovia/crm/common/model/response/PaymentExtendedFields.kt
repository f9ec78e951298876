/*
 * Gson model wrapping an optional list of name/value payment fields.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentExtendedFields(
	@SerializedName("field") val field: List<PaymentFieldItem>? = null
)
