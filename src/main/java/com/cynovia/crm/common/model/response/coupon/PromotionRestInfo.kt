/*
 * Holds one promotion restriction entry parsed by Gson and passes it between Android components as
 * a Parcelable, writing and reading its three strings in a fixed order.
 */
package com.cynovia.crm.common.model.response.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionRestInfo(
    @SerializedName("kpi") val kpi: String? = null,
    @SerializedName("limit") val limit: String? = null,
    @SerializedName("remainingRedemption") private val _remainingRedemption: String? = null,
) : Parcelable {

    // Falls back to the limit when no remaining redemption count is given.
    val remainingRedemption: String?
        get() = if (_remainingRedemption.isNullOrEmpty()) limit else _remainingRedemption

    /**
     * Writes the raw stored redemption value, not the getter's fallback, so an empty value with
     * limit "5" is still empty after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(kpi)
            writeString(limit)
            writeString(_remainingRedemption)
        }
    }


    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PromotionRestInfo> {
        /**
         * Reads kpi, limit and remaining redemption in the same order writeToParcel wrote them;
         * changing either order shifts the values between fields.
         */
        override fun createFromParcel(parcel: Parcel): PromotionRestInfo = PromotionRestInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PromotionRestInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static Java field because Android looks up CREATOR by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionRestInfo> = Creator()
    }
}
