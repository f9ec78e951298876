/*
 * Models one entry of the "promotions" array and makes it Parcelable so it can be passed through
 * Android Parcels. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel must read them back in exactly that order. Nullable Ints, the nested
 * CustomerUsage and the metadata list are each preceded by an Int flag, 0 for null and 1 for
 * present.
 */
package com.cynovia.crm.common.model.response.promo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoSingleItem(

	@field:SerializedName("promotionName")
	val promotionName: String? = null,

	@field:SerializedName("endDate")
	val endDate: String? = null,

	@field:SerializedName("pointsOfferType")
	val pointsOfferType: String? = null,

	@field:SerializedName("eventName")
	val eventName: String? = null,

	@field:SerializedName("promotionId")
	val promotionId: Int? = null,

	@field:SerializedName("programId")
	val programId: Int? = null,

	@field:SerializedName("startDate")
	val startDate: String? = null,

	@field:SerializedName("customerUsage")
	val customerUsage: CustomerUsage? = null,

	@field:SerializedName("promotionMetadata")
	val promotionMetaData: List<PromotionMetaData>? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PromoSingleItem> = Creator()
	}

	class Creator : Parcelable.Creator<PromoSingleItem> {
		/**
		 * Each readInt() == 0 test consumes the presence flag before the value, matching
		 * writeToParcel; promotionId 7 arrives as 1 then 7, while null arrives as a single 0 and
		 * no value is read.
		 */
		override fun createFromParcel(parcel: Parcel) = PromoSingleItem(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else CustomerUsage.CREATOR.createFromParcel(parcel),
			if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
				ArrayList<PromotionMetaData>(size).apply {
					for (i in 0 until size) {
						add(PromotionMetaData.CREATOR.createFromParcel(parcel))
					}
				}
			}
		)

		override fun newArray(size: Int) = arrayOfNulls<PromoSingleItem>(size)
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(promotionName)
		parcel.writeString(endDate)
		parcel.writeString(pointsOfferType)
		parcel.writeString(eventName)
		if (promotionId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(promotionId)
		}
		if (programId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(programId)
		}
		parcel.writeString(startDate)
		if (customerUsage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			customerUsage.writeToParcel(parcel, flags)
		}
		// An empty list writes 1 then size 0, so it comes back as an empty list rather than null.
		if (promotionMetaData == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size goes before the elements so the reader can presize the ArrayList and loop
			// exactly that many times.
			parcel.writeInt(promotionMetaData.size)
			for (promotionMetaData in promotionMetaData) {
				promotionMetaData.writeToParcel(parcel, flags)
			}
		}
	}

	/**
	 * 0 reports no special contents such as file descriptors.
	 */
	override fun describeContents() = 0

	override fun toString(): String {
		return "PromoSingleItem(" +
				"promotionName=$promotionName, " +
				"endDate=$endDate, " +
				"pointsOfferType=$pointsOfferType, " +
				"eventName=$eventName, " +
				"promotionId=$promotionId, " +
				"programId=$programId, " +
				"startDate=$startDate, " +
				"customerUsage=$customerUsage, " +
				"promotionMetaData=$promotionMetaData" +
				")"
		}
}
