/*
 * Holds the entity type and ID of whoever updated a record. Gson fills it from JSON, and it is
 * Parcelable, written and read as two strings in the same order.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdatedBy(
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("entityId")
    val entityId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityType)
        parcel.writeString(entityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatedBy> {
        override fun createFromParcel(parcel: Parcel): UpdatedBy {
            // entityType is read before entityId to match writeToParcel. Both are strings, so
            // swapping them would not fail; it would silently switch the values.
            return UpdatedBy(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdatedBy?> {
            return arrayOfNulls(size)
        }
    }
}
