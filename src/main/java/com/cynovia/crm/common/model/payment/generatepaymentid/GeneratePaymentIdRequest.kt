/*
 * Forms the request body that names the PSP, the amount as a string and the currency code.
 */
package com.cynovia.crm.common.model.payment.generatepaymentid

import com.google.gson.annotations.SerializedName

/**
 * The fields are var so they can be set after construction, and by default Gson leaves null ones
 * out of the JSON.
 */
data class GeneratePaymentIdRequest(
    @SerializedName("pspIdentifier")var pspIdentifier: String? =null,
    @SerializedName("registrationAmount") var registrationAmount: String? = null,
    @SerializedName("currencyCode")var currencyCode: String? =null
)
