/*
 * Holds a Gson-mapped list of allowed product ids and writes it to a Parcel by hand, so
 * writeToParcel and createFromParcel must keep the same int order.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllowedProducts(

	@field:SerializedName("allowedProducts")
	val allowedProducts: List<Int?>? = null
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * A null list writes just 0; otherwise it writes a flag, the size, then a flag and value per
	 * entry, so [5, null] becomes 1, 2, 1, 5, 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val products = allowedProducts
		if (products == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(products.size)
			// Each entry is prefixed with a presence flag so null items survive the round trip
			for (product in products) {
				if (product == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(product)
				}
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<AllowedProducts> {
		override fun createFromParcel(parcel: Parcel): AllowedProducts {
			var products: ArrayList<Int?>? = null
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				products = ArrayList(size)
				var i = 0
				while (i != size) {
					// A 0 flag consumes one int and a 1 flag consumes two.
					products.add(if (parcel.readInt() == 0) null else parcel.readInt())
					i++
				}
			}
			return AllowedProducts(products)
		}

		override fun newArray(size: Int): Array<AllowedProducts?> {
			return arrayOfNulls(size)
		}
	}
}
