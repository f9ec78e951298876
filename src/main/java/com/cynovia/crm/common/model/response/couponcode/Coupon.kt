/*
 * Maps one coupon code entry from JSON, turning snake_case keys into camelCase properties. Dates
 * such as issued_on and valid_till stay as raw strings, and nothing here parses or checks them.
 */
package com.cynovia.crm.common.model.response.couponcode

import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("code")
    val code: String?,
    @SerializedName("discount_upto")
    val discountUpto: Int,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_absolute")
    val isAbsolute: Boolean,
    @SerializedName("issued_on")
    val issuedOn: String?,
    @SerializedName("item_status")
    val itemStatus: ItemStatus,
    @SerializedName("pincode")
    val pincode: String?,
    @SerializedName("purpose")
    val purpose: String?,
    @SerializedName("series_id")
    val seriesId: Int,
    @SerializedName("valid_from")
    val validFrom: String?,
    @SerializedName("valid_till")
    val validTill: String?,
    @SerializedName("value")
    val value: Int,
)
