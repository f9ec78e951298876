/*
 * Carries a saved method's provider details from Gson parsing and across Android components
 * through a hand-written Parcelable.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The payment provider of a saved payment method.
 */
data class PaymentProviderInfo(
    @SerializedName("providerName")
    val providerName: String? = null,
    @SerializedName("providerType")
    val providerType: String? = null,
    @SerializedName("pspIdentifier")
    val pspIdentifier: String? = null,
    @SerializedName("merchantId")
    val merchantId: String? = null
) : Parcelable {

    /**
     * Written in declaration order; createFromParcel reads them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(providerName)
        parcel.writeString(providerType)
        parcel.writeString(pspIdentifier)
        parcel.writeString(merchantId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PaymentProviderInfo> {
        /**
         * Reads four strings in writeToParcel's order, matching the constructor positions. A null
         * written by writeString comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): PaymentProviderInfo {
            return PaymentProviderInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        /**
         * Array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<PaymentProviderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
