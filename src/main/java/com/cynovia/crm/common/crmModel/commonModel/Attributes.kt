/*
 * Rebuilds an Attributes holder from a Parcel: the nested Creator reads an optional list of
 * optional AttributeItem entries and wraps it in a new Attributes.
 */
package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcel
import android.os.Parcelable

open class Attributes(
    var attribute: MutableList<AttributeItem?>?
) {
    class Creator : Parcelable.Creator<Attributes> {
        // Parcel layout: list presence flag, list size, then a presence flag before each item
        override fun createFromParcel(parcel: Parcel): Attributes {
            val attribute: MutableList<AttributeItem?>?
            val isPresent: Int = parcel.readInt()
            // A zero flag yields a null list, not an empty one.
            if (isPresent == 0) {
                attribute = null
            } else {
                val size: Int = parcel.readInt()
                val items: MutableList<AttributeItem?> = ArrayList(size)
                for (i in 0 until size) {
                    // A zero per-item flag adds a null; otherwise AttributeItem.CREATOR reads the
                    // item in place.
                    items.add(
                        if (parcel.readInt() == 0) null else AttributeItem.CREATOR.createFromParcel(parcel)
                    )
                }
                attribute = items
            }
            return Attributes(attribute)
        }

        override fun newArray(i: Int): Array<Attributes?> {
            return arrayOfNulls(i)
        }
    }
}
