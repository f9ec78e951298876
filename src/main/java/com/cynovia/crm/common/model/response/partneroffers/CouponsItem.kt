package com.cynovia.crm.common.model.response.partneroffers

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A partner coupon. The lists at the end are not in the JSON: the offers screens gather the codes, expiry
 * dates and creation dates of the coupons of one series into the first coupon of that series.
 */
@Parcelize
data class CouponsItem(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("seriesId")
    var seriesId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("validTill")
    var validTill: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("redemptionsLeft")
    var redemptionsLeft: Int? = null,
    @SerializedName("transactionNumber")
    var transactionNumber: String? = null,
    @SerializedName("redemptions")
    var redemptions: List<ReedemptionItem>? = null,
    @SerializedName("customProperty")
    var customProperty: List<CustomPropertyItem?>? = null,
    var dateForSorting: String? = null,
    var codeList: ArrayList<String> = ArrayList(),
    var validTillList: ArrayList<String> = ArrayList(),
    var createdDateList: ArrayList<String> = ArrayList()
) : Parcelable
