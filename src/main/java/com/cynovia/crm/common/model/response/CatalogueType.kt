/*
 * Describes one catalogue category parsed by Gson, plus the RewardList items attached under it,
 * and can be sorted by order and sent through a Parcel. createFromParcel reads fields in exactly
 * the sequence writeToParcel writes them, with order carried as a presence flag and value and the
 * reward list written last.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList

data class CatalogueType(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    var listCatalogue: MutableList<RewardList> = arrayListOf()
) : Parcelable, Comparable<CatalogueType> {

    /**
     * Returns "" instead of null when type is null or empty.
     */
    fun fetchType(): String? {
        return if (TextUtils.isEmpty(type)) "" else type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // Presence flag followed by the value
        val order = this.order
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(icon)
        parcel.writeTypedList(listCatalogue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only this.order decides whether a comparison happens: 3 against null compares 3 with 0 and
     * is positive, while null against 5 returns 0.
     */
    override fun compareTo(other: CatalogueType): Int {
        return order?.compareTo(other.order ?: 0) ?: 0
    }

   companion object CREATOR : Parcelable.Creator<CatalogueType> {
        /**
         * A null typed list read back is replaced by an empty list, so listCatalogue stays
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): CatalogueType {
            return CatalogueType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(RewardList.CREATOR) ?: arrayListOf()
            )
        }

        override fun newArray(size: Int): Array<CatalogueType?> {
            return arrayOfNulls(size)
        }
    }
}
