/*
 * Holds one coupon record read through Gson, with every value, including dates, the redeemed flag
 * and ids, kept as a raw string.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent leaves its field
 * null.
 */
data class CouponItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("valid_till") val validTill: String? = null,
    @SerializedName("redeemed") val redeemed: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("created_date") val createdDate: String? = null,
    @SerializedName("same_user_multiple_redeem") val sameUserMultipleRedeem: String? = null,
    @SerializedName("series_id") val seriesId: String? = null
)
