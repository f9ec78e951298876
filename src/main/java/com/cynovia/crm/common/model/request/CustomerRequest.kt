/*
 * Gson request body for a customer record. It combines a status label and its reason, a referral
 * code, a list of profiles, loyalty info and extended fields, and every field defaults to null.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

data class CustomerRequest(
    @SerializedName("statusLabelReason")
    var statusLabelReason: String? = null,

    @SerializedName("referralCode")
    var referralCode: String? = null,

    @SerializedName("profiles")
    var profiles: List<ProfilesItem>? = null,

    @SerializedName("loyaltyInfo")
    var loyaltyInfo: LoyaltyInfo? = null,

    @SerializedName("extendedFields")
    var extendedFields: ExtendedFields? = null,

    @SerializedName("statusLabel")
    var statusLabel: String? = null
)
