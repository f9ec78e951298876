/*
 * Parcelable model of a redemption's date and transaction number, also filled from JSON by Gson
 * through its serialized names.
 */
package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Redemption(
    @SerializedName("date") val date: String? = null,
    @SerializedName("transaction_number") val transactionNumber: String? = null
):Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them; reordering either side would
     * swap date and transaction number.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(transactionNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Redemption> {
        override fun createFromParcel(parcel: Parcel): Redemption {
            return Redemption(parcel)
        }

        override fun newArray(size: Int): Array<Redemption?> {
            return arrayOfNulls(size)
        }
    }
}
