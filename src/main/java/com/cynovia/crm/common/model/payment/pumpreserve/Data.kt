/*
 * Gson model for a pump reservation payload, also passable between Android components as a
 * Parcelable. It carries pump, merchant, site, payment and card identifiers, a currency code and a
 * flag for a user step. The pre-authorisation amount is kept as text, not as a number.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.payment.generatepaymentid.AdditionalFields

import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    @SerializedName("pumpNumber")
    val pumpNumber: String? = null,

    @SerializedName("merchantIdentifier")
    val merchantIdentifier: String? = null,

    @SerializedName("additionalFields")
    val additionalFields: AdditionalFields? = null,

    @SerializedName("userStepPresent")
    val userStepPresent: Boolean? = null,

    @SerializedName("preAuthAmount")
    val preAuthAmount: String? = null,

    @SerializedName("paymentId")
    val paymentId: String? = null,

    @SerializedName("siteId")
    val siteId: String? = null,

    @SerializedName("siteName")
    val siteName: String? = null,

    @SerializedName("currencyCode")
    val currencyCode: String? = null,

    @SerializedName("cardIdentifier")
    val cardIdentifier: String? = null
) : Parcelable
