/*
 * Holds one error entry with a numeric code, a message and a warning flag, any of which may be
 * null.
 */
package com.cynovia.crm.common.model.payment.generatepaymentid

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("isWarning") val isWarning: Boolean? = null

)
