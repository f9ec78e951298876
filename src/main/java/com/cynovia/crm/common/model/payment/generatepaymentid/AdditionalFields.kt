/*
 * Carries extra payment values that Gson maps from JSON keys, and can be passed between Android
 * components as a Parcelable.
 */
package com.cynovia.crm.common.model.payment.generatepaymentid

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, and authTimeout stays a String that callers must parse
 * themselves.
 */
@Parcelize
data class AdditionalFields(

    @SerializedName("hash") val hash: String? = null,
    @SerializedName("queryHash") val queryHash: String? = null,
    @SerializedName("authTimeout") val authTimeout: String? = null,
    @SerializedName("paymentToken") val paymentToken: String? = null,
    @SerializedName("webPaymentUrl") val webPaymentUrl: String? = null
) : Parcelable
