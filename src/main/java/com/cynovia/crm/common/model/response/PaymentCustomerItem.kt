/*
 * Holds one customer record read from a JSON response by Gson. Each property is bound to a
 * snake_case JSON key through its SerializedName annotation, and nested JSON objects are decoded
 * into the Payment-prefixed types.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin generates a no-argument constructor
 * that Gson can use; keys missing from the JSON leave their property at null. Properties typed
 * Any? take whatever Gson's generic reading yields: a map, list, string, boolean or double, so a
 * numeric gender arrives as 1.0, not 1. The Int? counters reject fractional JSON numbers such as
 * 12.5 with a parse exception instead of truncating them.
 */
data class PaymentCustomerItem(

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
    val pointsSummaries: PaymentPointsSummaries? = null,

    @SerializedName("registered_on")
    val registeredOn: String? = null,

    @SerializedName("external_id")
    val externalId: String? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("fraud_details")
    val fraudDetails: PaymentFraudDetails? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("current_slab")
    val currentSlab: String? = null,

    @SerializedName("coupons")
    val coupons: PaymentCoupons? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("extended_fields")
    val extendedFields: PaymentExtendedFields? = null,

    @SerializedName("lifetime_purchases")
    val lifetimePurchases: Int? = null,

    @SerializedName("identifiers")
    val identifiers: List<Any?>? = null,

    @SerializedName("custom_fields")
    val customFields: PaymentCustomFields? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("registered_store")
    val registeredStore: PaymentRegisteredStore? = null,

    @SerializedName("registered_till")
    val registeredTill: PaymentRegisteredTill? = null,

    @SerializedName("transactions")
    val transactions: PaymentTransactions? = null,

    @SerializedName("item_status")
    val itemStatus: PaymentItemStatus? = null,

    @SerializedName("lastname")
    val lastname: String? = null,

    @SerializedName("lifetime_points")
    val lifetimePoints: Int? = null,

    @SerializedName("loyalty_points")
    val loyaltyPoints: Int? = null,

    @SerializedName("user_id")
    val userId: String? = null
)
