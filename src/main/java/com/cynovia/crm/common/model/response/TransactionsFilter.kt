/*
 * Holds one filter option for transactions (id, image, title, type, date and a checked flag that
 * starts true) and makes it Parcelable. writeToParcel and the CREATOR must handle the fields in
 * the same order.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable

data class TransactionsFilter(
    val _id: String? = null,
    val image: String? = null,
    val title: String? = null,
    val type: String? = null,
    var isChecked: Boolean = true,
    var date: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(type)
        // The Boolean goes into the parcel as an Int, 1 or 0; on reading, any nonzero value
        // becomes true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionsFilter> {
        override fun createFromParcel(parcel: Parcel): TransactionsFilter {
            // Reads must follow the write order: four strings, the Int flag, then date. A change
            // in either order would shift every later field.
            return TransactionsFilter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionsFilter?> {
            return arrayOfNulls(size)
        }
    }
}
