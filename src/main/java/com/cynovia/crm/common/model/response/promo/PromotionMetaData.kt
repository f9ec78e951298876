/*
 * Carries one key/value string pair that Gson fills from the "key" and "value" JSON fields. It is
 * Parcelable by writing both strings in order. CREATOR reads them back in that same order.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromotionMetaData(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionMetaData> {
            // The reads must stay in the write order: key first, then value. Swapping either side
            // would silently exchange the two fields.
            override fun createFromParcel(parcel: Parcel) =
                PromotionMetaData(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<PromotionMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
