/*
 * Records how much of a promotion one customer has used: points earned, the promotion's running
 * points total as text, and the number of times per customer. Gson fills it from JSON, and it
 * moves between Android components as a Parcelable. Each nullable number is encoded as an int
 * presence flag followed by the value, and the parcel constructor reads them back in the same
 * order.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import config.CountryUtils

data class CustomerUsage(
    @SerializedName("currentPointsPerCustomer") val currentPointsPerCustomer : Double? = null,
    @SerializedName("currentTotalPointsInPromotion") val currentTotalPointsInPromotion : String? = null,
    @SerializedName("currentNumberOfTimesPerCustomer") val currentNumberOfTimesPerCustomer : Int? = null
):Parcelable {

    // Falls back to 0.0 when no value is present
    val currentPointsPerCustomer_2:Double
        get()= try {
            currentPointsPerCustomer?.toDouble()?:0.0
        }catch (e:Exception){0.0}



    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) { null } else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentPointsPerCustomer== null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeDouble(currentPointsPerCustomer)
        }

        parcel.writeString(currentTotalPointsInPromotion)

        if (currentNumberOfTimesPerCustomer == null) parcel.writeInt(0)
        else CountryUtils.writeIntegerToParcel(parcel,1,currentNumberOfTimesPerCustomer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerUsage> {
        override fun createFromParcel(parcel: Parcel): CustomerUsage {
            return CustomerUsage(parcel)
        }

        override fun newArray(size: Int): Array<CustomerUsage?> {
            return arrayOfNulls(size)
        }
    }
}
