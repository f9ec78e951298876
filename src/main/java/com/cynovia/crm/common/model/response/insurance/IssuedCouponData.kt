/*
 * Describes one coupon entry as Gson reads it, with each property bound to the JSON key in its
 * SerializedName annotation.
 */
package com.cynovia.crm.common.model.response.insurance

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin emits a no-argument constructor Gson can call and
 * missing keys stay null; both amounts parse as Double, and the validTill and offerEndTime values
 * stay unparsed strings.
 */
data class IssuedCouponData(

	@field:SerializedName("discountOn")
	val discountOn: String? = null,

	@field:SerializedName("detailedInfo")
	val detailedInfo: String? = null,

	@field:SerializedName("validTill")
	val validTill: String? = null,

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("discountCode")
	val discountCode: String? = null,

	@field:SerializedName("discountUpto")
	val discountUpto: Double? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("discountType")
	val discountType: String? = null,

	@field:SerializedName("discountValue")
	val discountValue: Double? = null,

	@field:SerializedName("seriesId")
	val seriesId: Int? = null,

	@field:SerializedName("offerEndTime")
	val offerEndTime: String? = null,

	@field:SerializedName("message")
	val message: String? = null
)
