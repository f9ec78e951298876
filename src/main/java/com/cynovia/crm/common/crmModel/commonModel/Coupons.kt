package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The coupons part of a customer's redemptions.
 */
@Parcelize
data class Coupons(
    @SerializedName("coupon")
    val coupon: List<CouponItem>? = null
) : Parcelable {

    /**
     * One redeemed coupon.
     */
    @Parcelize
    data class CouponItem(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("series_id")
        val seriesId: String? = null,
        @SerializedName("discount_code")
        val discountCode: String? = null,
        @SerializedName("redeemed_time")
        val redeemedTime: String? = null,
        @SerializedName("transaction_number")
        val transactionNumber: String? = null
    ) : Parcelable
}
