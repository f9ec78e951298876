package com.cynovia.crm.common.model.response.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The stations a promotion is limited to; null or empty means every station.
 */
@Parcelize
data class StoreCriteria(
    @SerializedName("storeIds")
    val storeIds: List<String>? = null
) : Parcelable
