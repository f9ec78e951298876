/*
 * Groups three nullable lists parsed by Gson, and each JSON name is accepted in either capitalised
 * or lower-case form. writeToParcel flattens the lists one after another into a tagged int stream.
 * CREATOR rebuilds them by reading that stream in exactly the same sequence. The list fields are
 * earn, then promotion, then customer. Adding, removing or reordering a list has to be mirrored on
 * both sides, or every later read is misaligned.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Restrictions(
    @SerializedName(value = "Earn", alternate = ["earn"]) val earn: List<EarnItem?>? = null,
    @SerializedName(value = "Promotion", alternate = ["promotion"]) val promotion: List<CartItem?>? = null,
    @SerializedName(value = "Customer", alternate = ["customer"]) val customer: List<CustomerItem?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as a presence flag, 0 for null and 1 otherwise, then its size, then a
     * per-element flag followed by the element's own fields. For example, earn = [a, null] writes
     * 1, 2, 1, a's fields, 0. A null list writes only the single 0, with no size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (earn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(earn.size)
            for (it in earn) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        if (promotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotion.size)
            for (it in promotion) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        if (customer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customer.size)
            for (it in customer) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Restrictions> {
            // Kotlin evaluates named arguments in the order written, so each list reads its
            // presence flag and size in the same order the writer emitted them. A leading 0 skips
            // the size read entirely, matching the writer.
            override fun createFromParcel(parcel: Parcel) =
                Restrictions(
                    earn = if (parcel.readInt() == 0) null
                    else parcel.readInt().let { size ->
                        ArrayList<EarnItem?>(size).apply {
                            repeat(size) {
                                // Element reading is delegated to the element type's CREATOR. That
                                // CREATOR must consume exactly what the matching writeToParcel
                                // wrote, or the following flags are read from the wrong position.
                                add(if (parcel.readInt() == 0) null else EarnItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    promotion = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<CartItem?>(size).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else CartItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    customer = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<CustomerItem?>(size).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else CustomerItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )

            override fun newArray(size: Int): Array<Restrictions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
