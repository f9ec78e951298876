/*
 * Gson fills this gift-catalogue reward from the catalogue reply, and screens pass it between each
 * other as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step: the same
 * eighteen values go in the same order, and each value is read with the call that matches how it
 * was written. The cart fields are carried too, so a reward keeps its quantity, subtotal and limit
 * after it crosses a screen boundary.
 */
package com.cynovia.crm.common.model.response.gift_catalogue

import android.os.Parcel
import android.os.Parcelable
import com.cynovia.crm.common.model.response.promo.CustomFieldValues
import com.google.gson.annotations.SerializedName

/**
 * One reward of the gift catalogue. quantity, subTotal and maxQuantity are not in the reply: the
 * catalogue screens set them while the reward sits in the cart.
 */
class RewardList(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,
    @SerializedName("termAndConditionsUrl")
    var termAndConditionsUrl: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("group")
    var group: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("availableStock")
    var availableStock: Int? = null,
    @SerializedName("intouchPoints")
    var intouchPoints: Int? = null,
    @SerializedName("started")
    var started: Boolean = false,
    @SerializedName("expired")
    var expired: Boolean = false,
    @SerializedName("customFields")
    var customFields: CustomFieldValues? = null,
    var quantity: Int = 0,
    var subTotal: Int = 0,
    var maxQuantity: Int = 0
) : Parcelable {

    /** The catalogue category the reward belongs to; matched against CatalogueType.fetchType(). */
    fun fetchLabel(): String? {
        return label
    }

    /**
     * The write order here sets the read order. If a field is added, moved or removed without the
     * same change in createFromParcel, every later value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag before the value, so a null id comes back as null through
        // readValue and the Int? cast.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(termAndConditionsUrl)
        parcel.writeString(type)
        parcel.writeString(group)
        parcel.writeString(label)
        parcel.writeValue(availableStock)
        parcel.writeValue(intouchPoints)
        // Parcel has no Kotlin Boolean call, so each flag is stored as an Int. For example,
        // started = true is written as 1, and readInt() == 1 turns it back into true; any other
        // stored number reads as false.
        parcel.writeInt(if (started) 1 else 0)
        parcel.writeInt(if (expired) 1 else 0)
        // writeParcelable accepts a null customFields, and readParcelable then returns null for
        // it.
        parcel.writeParcelable(customFields, flags)
        parcel.writeInt(quantity)
        parcel.writeInt(subTotal)
        parcel.writeInt(maxQuantity)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardList> {
        override fun createFromParcel(parcel: Parcel): RewardList {
            // Read in the order writeToParcel writes.
            val loader = RewardList::class.java.classLoader
            return RewardList(
                parcel.readValue(loader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readParcelable(CustomFieldValues::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The array starts with null slots, and the caller fills them.
         */
        override fun newArray(size: Int): Array<RewardList?> {
            return arrayOfNulls(size)
        }
    }
}
