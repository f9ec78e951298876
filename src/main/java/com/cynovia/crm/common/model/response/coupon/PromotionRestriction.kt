/*
 * Groups promotion restriction entries into earn, promotion and customer lists. Gson fills them
 * from JSON, and the class parcels them by hand. Each list is written as a presence flag, its
 * size, then a flag and the fields for every element. Creator reads them back in exactly that
 * order, handing each present element to PromotionRestInfo's own CREATOR.
 */
package com.cynovia.crm.common.model.response.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each list accepts either a capitalised or a lowercase JSON key, such as "Earn" or "earn".
 */
data class PromotionRestriction(
    @SerializedName(value = "Earn", alternate = ["earn"])
    val earn: List<PromotionRestInfo?>? = null,
    @SerializedName(value = "Promotion", alternate = ["promotion"])
    val promotion: List<PromotionRestInfo?>? = null,
    @SerializedName(value = "Customer", alternate = ["customer"])
    val customer: List<PromotionRestInfo?>? = null,
) : Parcelable {

    /**
     * A null list writes only 0. A list [info, null] writes 1, 2, then 1 and info's three strings,
     * then 0, so null lists and null elements both come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (earn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(earn.size)
                for (value in earn) {
                    if (value == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        value.writeToParcel(this, flags)
                    }
                }
            }

            // Same layout as earn, written after it; the reader relies on this earn, promotion,
            // customer order.
            if (promotion == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(promotion.size)
                for (value in promotion) {
                    if (value == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        value.writeToParcel(this, flags)
                    }
                }
            }

            if (customer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(customer.size)
                for (value in customer) {
                    if (value == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        value.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PromotionRestriction> {
        /**
         * The arguments are evaluated top to bottom, so they consume the parcel in write order.
         * List(size) calls its block once per index in ascending order, and each call reads one
         * element flag.
         */
        override fun createFromParcel(parcel: Parcel): PromotionRestriction = PromotionRestriction(
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // A 0 flag means the element was null and has no fields after it, so nothing more
                // is read for this index.
                if (parcel.readInt() == 0) return@List null
                // Consumes exactly the three strings PromotionRestInfo wrote, leaving the parcel
                // positioned at the next element flag.
                PromotionRestInfo.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                if (parcel.readInt() == 0) return@List null
                PromotionRestInfo.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                if (parcel.readInt() == 0) return@List null
                PromotionRestInfo.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<PromotionRestriction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionRestriction> = Creator()
    }
}
