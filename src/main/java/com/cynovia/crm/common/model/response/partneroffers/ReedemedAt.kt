/*
 * Carries a code and a name mapped from JSON by Gson, and can also travel between Android
 * components as a Parcelable that is written and read back field by field.
 */
package com.cynovia.crm.common.model.response.partneroffers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReedemedAt(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {
    /**
     * Reads code, then name, the same order writeToParcel writes them; reordering either side
     * would silently swap the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReedemedAt> {
        override fun createFromParcel(parcel: Parcel): ReedemedAt {
            return ReedemedAt(parcel)
        }

        override fun newArray(size: Int): Array<ReedemedAt?> {
            return arrayOfNulls(size)
        }
    }
}
