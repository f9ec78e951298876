package com.cynovia.crm.common.crmModel.responseModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.cynovia.crm.common.crmModel.commonModel.Point

/**
 * The points part of a customer's redemptions.
 */
@Parcelize
data class Points(
    @SerializedName("point")
    var point: List<Point>? = null
) : Parcelable
