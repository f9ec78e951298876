package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

/**
 * One program's points summary in a customer reply.
 */
data class PointsSummaryItem(
    @SerializedName("program_id")
    val programId: String? = null,
    @SerializedName("redeemed")
    val redeemed: String? = null,
    @SerializedName("expired")
    val expired: String? = null,
    @SerializedName("returned")
    val returned: String? = null,
    @SerializedName("adjusted")
    val adjusted: String? = null,
    @SerializedName("lifetime_points")
    val lifetimePoints: String? = null,
    @SerializedName("loyalty_points")
    val loyaltyPoints: String? = null,
    @SerializedName("cumulative")
    val cumulative: String? = null,
    @SerializedName("program_name")
    val programName: String? = null,
    @SerializedName("current_slab")
    val currentSlab: String? = null
)
