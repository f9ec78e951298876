/*
 * Gson model of a registered till: its code and name, each null when missing.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentRegisteredTill(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null
)
