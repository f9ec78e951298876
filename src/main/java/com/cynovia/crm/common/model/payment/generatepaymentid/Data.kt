/*
 * Models a generated payment's payload, nesting CustomerInfo and AdditionalFields beside merchant,
 * amount, currency and PSP values.
 */
package com.cynovia.crm.common.model.payment.generatepaymentid

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its property null, and the
 * amount and currency stay unparsed strings.
 */
data class Data(

    @SerializedName("merchantIdentifier") val merchantIdentifier: String? = null,
    @SerializedName("registrationAmount") val registrationAmount: String? = null,
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("customerInfo") val customerInfo: CustomerInfo? = null,
    @SerializedName("additionalFields") val additionalFields: AdditionalFields? = null,
    @SerializedName("digitalCard") val digitalCard: String? = null,
    @SerializedName("currencyCode") val currencyCode: String? = null,
    @SerializedName("pspIdentifier") val pspIdentifier: String? = null
)
