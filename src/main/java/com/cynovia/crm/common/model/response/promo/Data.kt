/*
 * Wraps the list of available promotion instances returned in a promo response. The parcel format
 * marks the list and each element with an int flag, so a null list and null entries both survive a
 * round trip. Each promotion is written and read by Promotion's own Parcelable code.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Data(
    @SerializedName("availableInstances") val availableInstances : List<Promotion?>? = null
): Parcelable {
    // Layout: presence flag, size, then a presence flag before each promotion
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else {
            val size = parcel.readInt()
            val list = ArrayList<Promotion?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() == 0) null else parcelableCreator<Promotion>().createFromParcel(parcel))
            }
            list
        }) {
    }

    /**
     * For a list [p, null], this writes 1, 2, 1, then p's own data, then 0, which matches what the
     * parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (availableInstances == null)  parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(availableInstances.size)
            availableInstances.forEach {
                if (it == null) parcel.writeInt(0)
                else{
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
