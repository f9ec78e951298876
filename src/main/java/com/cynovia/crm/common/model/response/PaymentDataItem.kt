/*
 * Holds one payment-method record that Gson fills from JSON by the annotated keys, and lets it
 * travel between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. Each nullable object or Boolean is preceded by an int flag:
 * 0 for null, 1 for present. cardNoMask builds the card-number text shown for the record.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PaymentDataItem(
	@SerializedName("preferredAmount") val preferredAmount: String? = null,
	@SerializedName("preferredAmountCurrency") val preferredAmountCurrency: String? = null,
	@SerializedName("paymentMethodInfo") val paymentMethodInfo: PaymentMethodInfo? = null,
	@SerializedName("default") val default: Boolean? = null,
	@SerializedName("methodOfPaymentID") val methodOfPaymentID: String? = null,
	@SerializedName("createdBy") val createdBy: UpdatedBy? = null,
	@SerializedName("active") val active: Boolean? = null,
	@SerializedName("paymentProviderInfo") val paymentProviderInfo: PaymentProviderInfo? = null,
	@SerializedName("bankName") val bankName: String? = null,
	@SerializedName("updatedOn") val updatedOn: String? = null,
	@SerializedName("createdOn") val createdOn: String? = null,
	@SerializedName("token") val token: String? = null,
	@SerializedName("paymentProviderType") val paymentProviderType: String? = null,
	@SerializedName("mopType") val mopType: String? = null,
	@SerializedName("status") val status: String? = null,
	@SerializedName("updatedBy") val updatedBy: UpdatedBy? = null
):Parcelable {

	/**
	 * For mopType "B2B_CARD", a fixed run of X characters is followed by getPanLastDigits(), or by
	 * nothing if it is absent. For any other type this returns paymentMethodInfo's cardNoMask, or
	 * "" when that or paymentMethodInfo is null.
	 */
	val cardNoMask:String
		get() = if (mopType == "B2B_CARD") "XXXXXXXXXXXXX" + (paymentMethodInfo?.getPanLastDigits() ?: "") else paymentMethodInfo?.cardNoMask?:""

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(preferredAmount)
		parcel.writeString(preferredAmountCurrency)
		parcel.run {
			// A flag of 0 means the reader at 93 skips the nested object, so nothing else may be
			// written for it here.
			if(paymentMethodInfo == null) writeInt(0)
			else {
				writeInt(1)//since it has a writable object, the flag gives true
				paymentMethodInfo.writeToParcel(this, flags)
			}
		}
		parcel.run {
			if(default == null) writeInt(0)
			else {
				writeInt(1)
				// A Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and null
				// writes only 0.
				writeInt(if(default == true) 1 else 0)
			}
		}
		parcel.writeString(methodOfPaymentID)
		parcel.run {
			if(createdBy == null) writeInt(0)
			else {
				writeInt(1)
				createdBy.writeToParcel(this, flags)
			}
		}
		parcel.run {
			if(active == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(if(active == true) 1 else 0)
			}
		}
		parcel.run {
			if(paymentProviderInfo == null) writeInt(0)
			else {
				writeInt(1)
				paymentProviderInfo.writeToParcel(this, flags)
			}
		}
		parcel.writeString(bankName)
		parcel.writeString(updatedOn)
		parcel.writeString(createdOn)
		parcel.writeString(token)
		parcel.writeString(paymentProviderType)
		parcel.writeString(mopType)
		parcel.writeString(status)
		parcel.run {
			if(updatedBy == null) writeInt(0)
			else {
				writeInt(1)
				updatedBy.writeToParcel(this, flags)
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<PaymentDataItem> {
		/**
		 * Arguments follow the constructor order, so the reads run in exactly the write order. A
		 * new field must go at the same position in both methods, or every later read shifts.
		 */
		override fun createFromParcel(parcel: Parcel): PaymentDataItem = PaymentDataItem(
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().let {
				// Parcelize's generated creator must consume exactly what
				// paymentMethodInfo.writeToParcel wrote.
				if(it == 0) null else parcelableCreator<PaymentMethodInfo>().createFromParcel(parcel)
			},
			parcel.readInt().let {
				// Any nonzero second int becomes true, which matches the 1 or 0 written at 45.
				if(it == 0) null else parcel.readInt() != 0
			},
			parcel.readString(),
			parcel.readInt().let {
				if((it == 0))null else UpdatedBy.CREATOR.createFromParcel(parcel)
			},
			parcel.readInt().let {
				if(it == 0)null else parcel.readInt() != 0
			},
			parcel.readInt().let {
				if((it == 0)) null else
				PaymentProviderInfo.CREATOR.createFromParcel(parcel)
			},
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().let {
				if(it == 0)null else UpdatedBy.CREATOR.createFromParcel(parcel)
			})
		override fun newArray(size: Int): Array<PaymentDataItem?> = arrayOfNulls(size)
	}

}
