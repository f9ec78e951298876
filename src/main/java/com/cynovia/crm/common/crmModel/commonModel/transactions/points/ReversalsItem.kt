package com.cynovia.crm.common.crmModel.commonModel.transactions.points

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One reversal of a points redemption; the reversed points are taken off the redeemed points.
 */
@Parcelize
data class ReversalsItem(
    @SerializedName("points_reversed")
    val pointsReversed: Int = 0,
    @SerializedName("reversal_id")
    val reversalId: String? = null,
    @SerializedName("reversed_on")
    val reversedOn: String? = null
) : Parcelable
