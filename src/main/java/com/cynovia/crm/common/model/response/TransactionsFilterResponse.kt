/*
 * Wraps the JSON "data" array as a list of TransactionsFilter and makes it Parcelable. Each item
 * is written inline through its own writeToParcel, and createFromParcel reads the same layout
 * back.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransactionsFilterResponse(
    @SerializedName("data")
    val TransactionsFilter: ArrayList<TransactionsFilter>? = arrayListOf(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks a null list; otherwise the size and each item follow
        val list = this.TransactionsFilter
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (filter in list) {
                // No null marker is written per item, so every element must be a non-null
                // TransactionsFilter, which the list type already requires.
                filter.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionsFilterResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionsFilterResponse {
            val list: ArrayList<TransactionsFilter>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // Reads exactly size items. For example, size 2 consumes two TransactionsFilter
                // blocks in order.
                while (i != size) {
                    list.add(TransactionsFilter.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return TransactionsFilterResponse(list)
        }

        override fun newArray(size: Int): Array<TransactionsFilterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
