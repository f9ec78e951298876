/*
 * Holds a redemption result made of coupons, points and a list of Redemption entries. Gson fills
 * it from JSON, and it travels between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the same three fields in the same order: coupons, points, then the
 * typed list.
 */
package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.cynovia.crm.common.crmModel.responseModel.Points

data class Redemptions(
    @SerializedName("coupons")
    var coupons: Coupons? = null,

    @SerializedName("points")
    var points: Points? = null,

    @SerializedName("redemption")
    var redemption : List<Redemption>? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; each nested object needs its class
     * loader or CREATOR to be rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Coupons::class.java.classLoader),
        parcel.readParcelable(Points::class.java.classLoader),
        parcel.createTypedArrayList(Redemption.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(coupons, flags)
        parcel.writeParcelable(points, flags)
        parcel.writeTypedList(redemption)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild Redemptions from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Redemptions> {
        override fun createFromParcel(parcel: Parcel): Redemptions {
            return Redemptions(parcel)
        }

        override fun newArray(size: Int): Array<Redemptions?> {
            return arrayOfNulls(size)
        }
    }
}
