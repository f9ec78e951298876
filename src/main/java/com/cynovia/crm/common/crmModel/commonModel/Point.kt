package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.cynovia.crm.common.crmModel.commonModel.transactions.points.ReversalsItem

/**
 * One points redemption of a customer.
 */
@Parcelize
data class Point(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("points_redeemed")
    var pointsRedeemed: Double = 0.0,
    @SerializedName("redeemed_time")
    var redeemedTime: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("transaction_number")
    var transactionNumber: String? = null,
    @SerializedName("reversals")
    var reversals: List<ReversalsItem>? = null
) : Parcelable {

    /** The redeemed points as a whole number, for display. */
    val pointsRedeemedInInteger: Int
        get() = pointsRedeemed.toInt()
}
