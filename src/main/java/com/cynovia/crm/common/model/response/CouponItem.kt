/*
 * Maps one coupon from snake_case JSON keys to camelCase properties for Gson, with every value
 * nullable and defaulting to null.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Flags such as redeemed and sameUserMultipleRedeem are strings, not booleans, so callers must
 * compare text.
 */
data class CouponItem(
	@SerializedName("code")
	val code: String? = null,
	@SerializedName("valid_till")
	val validTill: String? = null,
	@SerializedName("redeemed")
	val redeemed: String? = null,
	@SerializedName("description")
	val description: String? = null,
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("created_date")
	val createdDate: String? = null,
	@SerializedName("same_user_multiple_redeem")
	val sameUserMultipleRedeem: String? = null,
	@SerializedName("series_id")
	val seriesId: String? = null
)
