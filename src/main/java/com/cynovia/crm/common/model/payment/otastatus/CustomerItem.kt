/*
 * Holds one customer record parsed from JSON with Gson, with each property bound to a snake_case
 * key through its SerializedName annotation on the backing field. Nested objects such as points
 * summaries, coupons, transactions and item status map onto their own model classes, while loosely
 * typed parts stay as Any or lists of Any. Every property is read-only, so a changed record comes
 * from copy.
 */
package com.cynovia.crm.common.model.payment.otastatus

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.PointsSummaries
import com.cynovia.crm.common.model.payment.pumpreserve.FraudDetails
import com.cynovia.crm.common.model.payment.pumpreserve.Coupons
import com.cynovia.crm.common.model.payment.pumpreserve.ExtendedFields
import com.cynovia.crm.common.model.payment.pumpreserve.CustomFields
import com.cynovia.crm.common.model.payment.pumpreserve.Transactions
import com.cynovia.crm.common.model.payment.pumpreserve.ItemStatus

/**
 * Every parameter is nullable with a null default, so Kotlin also generates a no-argument
 * constructor; a key that is missing from the JSON leaves its property null rather than failing.
 * Values typed Any come back in Gson's generic form, for example a JSON object as a map and a
 * number as a Double. The Int fields fail to parse if the JSON holds a fractional number such as
 * 12.5. Equality and hashing cover all thirty fields.
 */
data class CustomerItem(

	@field:SerializedName("updated_on")
	val updatedOn: String? = null,

	@field:SerializedName("registered_by")
	val registeredBy: String? = null,

	@field:SerializedName("trackers")
	val trackers: String? = null,

	@field:SerializedName("firstname")
	val firstname: String? = null,

	@field:SerializedName("current_nps_status")
	val currentNpsStatus: Any? = null,

	@field:SerializedName("notes")
	val notes: List<Any?>? = null,

	@field:SerializedName("gender")
	val gender: Any? = null,

	@field:SerializedName("user_groups2")
	val userGroups2: List<Any?>? = null,

	@field:SerializedName("points_summaries")
	val pointsSummaries: PointsSummaries? = null,

	@field:SerializedName("registered_on")
	val registeredOn: String? = null,

	@field:SerializedName("external_id")
	val externalId: Any? = null,

	@field:SerializedName("source")
	val source: String? = null,

	@field:SerializedName("fraud_details")
	val fraudDetails: FraudDetails? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("current_slab")
	val currentSlab: String? = null,

	@field:SerializedName("coupons")
	val coupons: Coupons? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("extended_fields")
	val extendedFields: ExtendedFields? = null,

	@field:SerializedName("lifetime_purchases")
	val lifetimePurchases: Int? = null,

	@field:SerializedName("identifiers")
	val identifiers: List<Any?>? = null,

	@field:SerializedName("custom_fields")
	val customFields: CustomFields? = null,

	@field:SerializedName("mobile")
	val mobile: String? = null,

	@field:SerializedName("registered_store")
	val registeredStore: RegisteredStore? = null,

	@field:SerializedName("registered_till")
	val registeredTill: RegisteredTill? = null,

	@field:SerializedName("transactions")
	val transactions: Transactions? = null,

	@field:SerializedName("item_status")
	val itemStatus: ItemStatus? = null,

	@field:SerializedName("lastname")
	val lastname: String? = null,

	@field:SerializedName("lifetime_points")
	val lifetimePoints: Int? = null,

	@field:SerializedName("loyalty_points")
	val loyaltyPoints: Int? = null,

	@field:SerializedName("user_id")
	val userId: String? = null
)
