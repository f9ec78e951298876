package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One name/value attribute; Attributes.Creator reads these from a Parcel.
 */
data class AttributeItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {

    /**
     * Written as name then value; createFromParcel reads them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttributeItem> {
        override fun createFromParcel(parcel: Parcel): AttributeItem {
            return AttributeItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AttributeItem?> {
            return arrayOfNulls(size)
        }
    }
}
