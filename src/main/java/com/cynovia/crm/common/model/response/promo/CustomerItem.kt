/*
 * Mirrors the same three-string limit record for customer-level promotion rules. Gson fills kpi,
 * maxLimit and remainingRedemption from JSON. intMaxLimit and intRemainingRedemptions parse
 * through Double so decimal text works: "10.0" gives 10 and "2.9" gives 2. Parcel writes and reads
 * use one fixed order, kpi then maxLimit then remainingRedemption, and writeToParcel and the
 * parcel constructor must keep it in step.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerItem (
    @SerializedName("kpi") val kpi : String? = null,
    @SerializedName("maxLimit") val maxLimit : String? = null,
    @SerializedName("remainingRedemption") val remainingRedemption : String? = null
): Parcelable {
    // Falls back to 1 when the value is missing or not numeric
    val intMaxLimit:Int
        get()= try { maxLimit?.toDouble()?.toInt()!!}
        catch (e:Exception){1}

    // Falls back to 1 when the value is missing or not numeric
    val intRemainingRedemptions:Int
        get()= try { remainingRedemption?.toDouble()?.toInt()!!}
        catch (e:Exception){1}
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kpi)
        parcel.writeString(maxLimit)
        parcel.writeString(remainingRedemption)
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerItem> {
        override fun createFromParcel(parcel: Parcel): CustomerItem {
            return CustomerItem(parcel)
        }

        override fun newArray(size: Int): Array<CustomerItem?> {
            return arrayOfNulls(size)
        }
    }
}
