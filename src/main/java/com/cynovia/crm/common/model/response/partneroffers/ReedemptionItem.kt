/*
 * Describes one redemption: a date, a transaction number and an optional nested ReedemedAt. Gson
 * maps it from JSON, and it can be passed between Android components as a Parcelable. Both strings
 * are written first, then an int flag saying whether the nested object follows, so the parcel
 * constructor and writeToParcel must stay in step.
 */
package com.cynovia.crm.common.model.response.partneroffers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReedemptionItem(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("transactionNumber")
    val transactionNumber: String? = null,
    @SerializedName("redeemedAt")
    val redeemedAt: ReedemedAt? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ReedemedAt.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(transactionNumber)
        // Presence flag, followed by the nested item when it is set
        val redeemedAt = this.redeemedAt
        if (redeemedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redeemedAt.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReedemptionItem> {
        override fun createFromParcel(parcel: Parcel): ReedemptionItem {
            return ReedemptionItem(parcel)
        }

        override fun newArray(size: Int): Array<ReedemptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
