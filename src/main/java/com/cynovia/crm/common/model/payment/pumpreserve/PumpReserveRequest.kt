package com.cynovia.crm.common.model.payment.pumpreserve

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Body of the pump reservation. It starts empty and is filled field by field; it travels to the PIN
 * screen as the "pumpReserveRequest" extra, hence Parcelable.
 */
@Parcelize
data class PumpReserveRequest(
    @SerializedName("pumpNumber") var pumpNumber: Int? = null,
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("siteName") var siteName: String? = null,
    @SerializedName("preAuthAmount") var preAuthAmount: String? = null,
    @SerializedName("cardIdentifier") var cardIdentifier: String? = null,
    @SerializedName("currencyCode") var currencyCode: String? = null,
    @SerializedName("pspIdentifier") var pspIdentifier: String? = null
) : Parcelable
