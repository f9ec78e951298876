/*
 * Wraps a list of IssuedCouponData under the key data, alongside warnings and errors whose untyped
 * elements Gson builds generically.
 */
package com.cynovia.crm.common.model.response.insurance

import com.google.gson.annotations.SerializedName

data class IssuedCouponsResponse(

	@field:SerializedName("data")
	val data: List<IssuedCouponData>? = null,

	@field:SerializedName("warnings")
	val warnings: List<Any>? = null,

	@field:SerializedName("errors")
	val errors: List<Any>? = null
)
