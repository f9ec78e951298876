/*
 * Holds one earn limit record with kpi, maxLimit and remainingRedemption as strings filled by
 * Gson. It exposes truncated integer views of the two counts that default to 1 when parsing fails.
 * As a Parcelable, it writes the three strings in order and rebuilds itself through CREATOR and
 * the parcel constructor, which reads them back in that same order.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EarnItem(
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
    /**
     * Each readString may return null, which the nullable fields accept, so a null written by
     * writeToParcel comes back as null.
     */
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EarnItem> {
        override fun createFromParcel(parcel: Parcel): EarnItem {
            return EarnItem(parcel)
        }

        override fun newArray(size: Int): Array<EarnItem?> {
            return arrayOfNulls(size)
        }
    }
}
