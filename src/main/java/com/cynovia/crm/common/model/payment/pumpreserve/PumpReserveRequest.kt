package com.cynovia.crm.common.model.payment.pumpreserve

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Body of the pump-reserve call (and the reservation half of the PIN + reserve call). Built empty
 * and filled field by field by the fuel selection screen; unset fields stay null and are left out
 * of the JSON. Parcelable so it can travel to the PIN validation screen.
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
