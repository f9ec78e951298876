/*
 * Holds one walk-through entry read from JSON through the Gson field names, and lets it be sent
 * through a Parcel and sorted by its order. writeToParcel and the Parcel constructor must handle
 * the fields in the same sequence, with order written as a presence flag followed by its value.
 * compareTo ranks entries by order alone.
 */
package com.cynovia.crm.common.model.response.walk_through

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalkData(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("title") val title: String? ="",
    @SerializedName("description") val description: String? = "",
    @SerializedName("order") val order: Int? = null,
    @SerializedName("image") var image: List<String>? = null,
    @SerializedName("imagealtext") val imagealtext: String? = null,
    @SerializedName("type") val aType: String? = null
) : Comparable<WalkData>, Parcelable {

    /**
     * Reads the fields in the same sequence writeToParcel writes them, so a field added or moved
     * in one place must be changed in the other too, or every later field is read from the wrong
     * slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a missing order, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Lists every field in declaration order; StringBuilder prints a null field as the text
     * "null".
     */
    override fun toString(): String {
        var sb = StringBuilder()
        sb.append("WalkData(id=")
        sb.append(id)
        sb.append(", createdAt=")
        sb.append(createdAt)
        sb.append(", updatedAt=")
        sb.append(updatedAt)
        sb.append(", title=")
        sb.append(title)
        sb.append(", description=")
        sb.append(description)
        sb.append(", order=")
        sb.append(order)
        sb.append(", image=")
        sb.append(image)
        sb.append(", imagealtext=")
        sb.append(imagealtext)
        sb.append(", aType=")
        sb.append(aType)
        sb.append(')')
        return sb.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(title)
        parcel.writeString(description)
        // For example, order 3 is written as 1 then 3, and a null order as a single 0, which the
        // constructor turns back into null.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeStringList(image)
        parcel.writeString(imagealtext)
        parcel.writeString(aType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: WalkData): Int {
        // A null order on the other entry counts as 0, so order 2 against null gives 1; a null
        // order on this entry gives 0 (equal) against any other entry.
        return order?.compareTo(other.order?:0)?:0
    }

    /**
     * Android finds this CREATOR when rebuilding a WalkData from a Parcel; createFromParcel hands
     * the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<WalkData> {
        override fun createFromParcel(parcel: Parcel): WalkData {
            return WalkData(parcel)
        }

        /**
         * The array starts filled with nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<WalkData?> {
            return arrayOfNulls(size)
        }
    }
}
