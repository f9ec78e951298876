/*
 * Holds one customer record from a fraud response, as Gson reads it from JSON. Each
 * @SerializedName maps a snake_case JSON key to a camelCase property, so a renamed property still
 * binds to the same key. Nested objects are typed with classes from this package and from the
 * pump-reserve payment package, so those parts of the JSON map onto shared models.
 */
package com.cynovia.crm.common.model.response.fraud

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.PointsSummaries
import com.cynovia.crm.common.model.payment.pumpreserve.RegisteredStore
import com.cynovia.crm.common.model.payment.pumpreserve.RegisteredTill
import com.cynovia.crm.common.model.payment.pumpreserve.Transactions

/**
 * Every property is nullable and defaults to null. Because every parameter has a default, Kotlin
 * also emits a no-argument constructor, so Gson can create the object and leave any key missing
 * from the JSON as null. Properties typed Any? or List<Any?> take whatever Gson builds for untyped
 * JSON, such as a map, a Double, a String or a list. Callers must therefore check the runtime type
 * before using them.
 */
data class CustomerItem(
    @SerializedName("updated_on")
    val updatedOn: String? = null,
    @SerializedName("registered_by")
    val registeredBy: String? = null,
    @SerializedName("trackers")
    val trackers: String? = null,
    @SerializedName("firstname")
    val firstname: String? = null,
    @SerializedName("current_nps_status")
    val currentNpsStatus: Any? = null,
    @SerializedName("notes")
    val notes: List<Any?>? = null,
    @SerializedName("gender")
    val gender: Any? = null,
    @SerializedName("user_groups2")
    val userGroups2: List<Any?>? = null,
    @SerializedName("points_summaries")
    val pointsSummaries: PointsSummaries? = null,
    @SerializedName("registered_on")
    val registeredOn: String? = null,
    @SerializedName("external_id")
    val externalId: Any? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("fraud_details")
    val fraudDetails: FraudDetails? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("current_slab")
    val currentSlab: Any? = null,
    @SerializedName("coupons")
    val coupons: Coupons? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("extended_fields")
    val extendedFields: ExtendedFields? = null,
    @SerializedName("lifetime_purchases")
    val lifetimePurchases: Int? = null,
    @SerializedName("identifiers")
    val identifiers: List<Any?>? = null,
    @SerializedName("custom_fields")
    val customFields: CustomFields? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("registered_store")
    val registeredStore: RegisteredStore? = null,
    @SerializedName("registered_till")
    val registeredTill: RegisteredTill? = null,
    @SerializedName("transactions")
    val transactions: Transactions? = null,
    @SerializedName("item_status")
    val itemStatus: ItemStatus? = null,
    @SerializedName("lastname")
    val lastname: String? = null,
    @SerializedName("lifetime_points")
    val lifetimePoints: Any? = null,
    @SerializedName("loyalty_points")
    val loyaltyPoints: Any? = null,
    @SerializedName("user_id")
    val userId: String? = null
)
