/*
 * Holds a customer record read from JSON by Gson, where each @SerializedName ties one JSON key to
 * one property and nested objects are read into the pumpreserve model types. Every property is
 * nullable and has a default, so a key missing from the JSON leaves an empty string, zero, an
 * empty list or a new nested object instead of null.
 */
package com.cynovia.crm.common.model.response.response_linking_card

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.pumpreserve.Coupons
import com.cynovia.crm.common.model.payment.pumpreserve.CustomFields
import com.cynovia.crm.common.model.payment.pumpreserve.ExtendedFields
import com.cynovia.crm.common.model.payment.pumpreserve.FraudDetails
import com.cynovia.crm.common.model.payment.pumpreserve.ItemStatus
import com.cynovia.crm.common.model.payment.pumpreserve.PointsSummaries
import com.cynovia.crm.common.model.payment.pumpreserve.RegisteredStore
import com.cynovia.crm.common.model.payment.pumpreserve.RegisteredTill
import com.cynovia.crm.common.model.payment.pumpreserve.Transactions

/**
 * Every constructor parameter has a default, so Kotlin also creates a no-argument constructor;
 * Gson calls it and then overwrites only the keys found in the JSON. A key sent as an explicit
 * null still sets its property to null, so callers must check for null despite the defaults.
 * Properties typed Any? or List<Any>? get Gson's untyped forms, such as String, Double for any
 * number, or a map for an object, and their Any() defaults hold no data. Keys must match the
 * payload exactly, including slabSNo and user_groups2.
 */
data class Customer(
    @SerializedName("coupons")
    val coupons: Coupons? = Coupons(),
    @SerializedName("current_nps_status")
    val currentNpsStatus: Any? = Any(),
    @SerializedName("current_slab")
    val currentSlab: String? = "",
    @SerializedName("current_slab_description")
    val currentSlabDescription: String? = "",
    @SerializedName("custom_fields")
    val customFields: CustomFields? = CustomFields(),
    @SerializedName("email")
    val email: Any? = Any(),
    @SerializedName("extended_fields")
    val extendedFields: ExtendedFields? = ExtendedFields(),
    @SerializedName("external_id")
    val externalId: Any? = Any(),
    @SerializedName("firstname")
    val firstname: String? = "",
    @SerializedName("fraud_details")
    val fraudDetails: FraudDetails? = FraudDetails(),
    @SerializedName("gender")
    val gender: Any? = Any(),
    @SerializedName("identifiers")
    val identifiers: List<Any>? = listOf(),
    @SerializedName("item_status")
    val itemStatus: ItemStatus? = ItemStatus(),
    @SerializedName("lastname")
    val lastname: String? = "",
    @SerializedName("lifetime_points")
    val lifetimePoints: Int? = 0,
    @SerializedName("lifetime_purchases")
    val lifetimePurchases: Int? = 0,
    @SerializedName("loyalty_points")
    val loyaltyPoints: Int? = 0,
    @SerializedName("mobile")
    val mobile: String? = "",
    @SerializedName("notes")
    val notes: List<Any>? = listOf(),
    @SerializedName("points_summaries")
    val pointsSummaries: PointsSummaries? = PointsSummaries(),
    @SerializedName("registered_by")
    val registeredBy: String? = "",
    @SerializedName("registered_on")
    val registeredOn: String? = "",
    @SerializedName("registered_store")
    val registeredStore: RegisteredStore? = RegisteredStore(),
    @SerializedName("registered_till")
    val registeredTill: RegisteredTill? = RegisteredTill(),
    @SerializedName("slabSNo")
    val slabSNo: String? = "",
    @SerializedName("source")
    val source: String? = "",
    @SerializedName("trackers")
    val trackers: String? = "",
    @SerializedName("transactions")
    val transactions: Transactions? = Transactions(),
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("updated_on")
    val updatedOn: String? = "",
    @SerializedName("user_groups2")
    val userGroups2: List<Any>? = listOf(),
    @SerializedName("user_id")
    val userId: String? = ""
)
