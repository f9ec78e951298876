/*
 * Gson maps a partnership coupon JSON response onto these nested data classes. The top level holds
 * a status and a wrapper with one coupon, which nests customer, transaction and item-status
 * objects. Every property is nullable with a null default, so a missing key leaves that field null
 * instead of failing. The @field: target puts each SerializedName on the backing field, where Gson
 * looks for it.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PartnerShipCodeResponse(
	@field:SerializedName("status")
	var status: Status? = null,

	@field:SerializedName("coupons")
	val coupons: Coupons? = null
) {
	/**
	 * Holds a single coupon object rather than a list, so a JSON array under "coupon" would make
	 * Gson fail to parse.
	 */
	data class Coupons(

		@field:SerializedName("coupon")
		var coupon: Coupon? = null
	)

	/**
	 * Has the same shape as Status; success stays a String, so callers compare text rather than
	 * test a boolean.
	 */
	data class ItemStatus(

		@field:SerializedName("success")
		var success: String? = null,

		@field:SerializedName("code")
		val code: Int? = null,

		@field:SerializedName("message")
		val message: String? = null
	)

	/**
	 * externalId is typed Any?, so Gson yields whatever JSON type arrives, such as a Double for a
	 * number.
	 */
	data class Customer(

		@field:SerializedName("mobile")
		var mobile: String? = null,

		@field:SerializedName("email")
		val email: String? = null,

		@field:SerializedName("external_id")
		val externalId: Any? = null
	)

	data class Status(

		@field:SerializedName("success")
		var success: String? = null,

		@field:SerializedName("code")
		val code: Int? = null,

		@field:SerializedName("message")
		val message: String? = null
	)

	/**
	 * isAbsolute and couponValue come back as strings, and seriesInfo and sideEffects as untyped
	 * lists, so callers must interpret them.
	 */
	data class Coupon(

		@field:SerializedName("customer")
		var customer: Customer? = null,

		@field:SerializedName("redemption_id")
		val redemptionId: String? = null,

		@field:SerializedName("code")
		val code: String? = null,

		@field:SerializedName("discount_code")
		val discountCode: String? = null,

		@field:SerializedName("series_code")
		val seriesCode: String? = null,

		@field:SerializedName("series_info")
		val seriesInfo: List<Any?>? = null,

		@field:SerializedName("is_absolute")
		val isAbsolute: String? = null,

		@field:SerializedName("coupon_value")
		val couponValue: String? = null,

		@field:SerializedName("transaction")
		val transaction: Transaction? = null,

		@field:SerializedName("side_effects")
		val sideEffects: List<Any?>? = null,

		@field:SerializedName("item_status")
		val itemStatus: ItemStatus? = null
	)

	/**
	 * Both amount and number are kept as strings.
	 */
	data class Transaction(

		@field:SerializedName("amount")
		var amount: String? = null,

		@field:SerializedName("number")
		val number: String? = null
	)


}
