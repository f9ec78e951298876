package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.fraud.ItemStatus

import java.text.NumberFormat

/**
 * A CRM customer as the customer calls return and the app stores it (prefs "customer"). Keys
 * absent from the JSON stay null. The setters are used to build the customer of an update request.
 */
data class Customer(
    @SerializedName("id")
    var internalId: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("external_id")
    var externalId: String? = null,
    @SerializedName("firstname")
    var firstname: String? = null,
    @SerializedName("lastname")
    var lastname: String? = null,
    @SerializedName("loyalty_points")
    var loyaltyPoints: Int? = null,
    @SerializedName("lifetime_points")
    var lifetimePoints: Int? = null,
    @SerializedName("current_slab")
    var currentSlab: String? = null,
    @SerializedName("registered_on")
    var registeredOn: String? = null,
    @SerializedName("updated_on")
    var updatedOn: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("referral_code")
    var referral_code: String? = null,
    @SerializedName("segments")
    var segments: Segments? = null,
    @SerializedName("custom_fields")
    var customFields: CustomFields? = null,
    @SerializedName("extended_fields")
    var extendedFields: ExtendedFields? = null,
    @SerializedName("redemptions")
    var redemptions: Redemptions? = null,
    @SerializedName("transactions")
    var transactions: Transactions? = null,
    @SerializedName("expiry_schedule")
    var expirySchedule: ArrayList<Schedule>? = null,
    @SerializedName("promotion_points")
    var promotionPoints: PromotionPoints? = null,
    @SerializedName("item_status")
    var itemStatus: ItemStatus? = null
) {

    /**
     * The loyalty points grouped for display in the default locale ("12,345"); "0" when absent.
     */
    val loyaltyPointsDisplay: String
        get() = NumberFormat.getIntegerInstance().format(loyaltyPoints ?: 0)
}
