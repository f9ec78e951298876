package com.cynovia.crm.common.model.response.promo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The target of a tracker promotion: what is counted, the goal, the progress and the period.
 */
@Parcelize
data class ActiveTargetDetails(
    @SerializedName("targetType")
    val targetType: String? = null,
    @SerializedName("targetValue")
    val targetValue: Double? = null,
    @SerializedName("targetAchievedValue")
    val targetAchievedValue: Double? = null,
    @SerializedName("targetProgress")
    val targetProgress: Double? = null,
    @SerializedName("targetEvaluationType")
    val targetEvaluationType: String? = null,
    @SerializedName("periodStartDate")
    val periodStartDate: String? = null,
    @SerializedName("periodEndDate")
    val periodEndDate: String? = null
) : Parcelable
