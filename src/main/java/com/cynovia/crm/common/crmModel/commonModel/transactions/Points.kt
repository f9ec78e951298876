package com.cynovia.crm.common.crmModel.commonModel.transactions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Points of one transaction, as the CRM sends them (text).
 */
@Parcelize
data class Points(
    @SerializedName("issued")
    val issued: String? = null,
    @SerializedName("redeemed")
    val redeemed: String? = null,
    @SerializedName("returned")
    val returned: String? = null,
    @SerializedName("expired")
    val expired: String? = null
) : Parcelable {

    /** Issued points as a whole number; 0 when absent or not a number. */
    val issuedPointsInteger: Int
        get() = issued?.toDoubleOrNull()?.toInt() ?: 0

    /** Returned points as a whole number; 0 when absent or not a number. */
    val returnedPointsInteger: Int
        get() = returned?.toDoubleOrNull()?.toInt() ?: 0
}
