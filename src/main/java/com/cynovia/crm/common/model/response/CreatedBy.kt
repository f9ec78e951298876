package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Who created a saved payment method (the same shape as UpdatedBy).
 */
data class CreatedBy(
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("entityId")
    val entityId: String? = null
) : Parcelable {

    /**
     * Written as entityType then entityId; createFromParcel reads them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityType)
        parcel.writeString(entityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatedBy> {
        override fun createFromParcel(parcel: Parcel): CreatedBy {
            return CreatedBy(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CreatedBy?> {
            return arrayOfNulls(size)
        }
    }
}
