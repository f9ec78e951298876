/*
 * Top-level envelope that Gson fills: a list of DataItem records, a Response object from the
 * payment package, and untyped warnings and errors lists, each left null when absent.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Response

data class FraudCheckResponse(

	@field:SerializedName("data")
	val data: List<DataItem>? = null,

	@field:SerializedName("response")
	val response: Response? = null,

	@field:SerializedName("warnings")
	val warnings: List<Any?>? = null,

	@field:SerializedName("errors")
	val errors: List<Any?>? = null
)
