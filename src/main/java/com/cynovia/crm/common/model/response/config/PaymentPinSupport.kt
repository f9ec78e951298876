/*
 * Holds payment PIN version and flow strings read by Gson from config JSON; either may be null.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName

data class PaymentPinSupport(
    @SerializedName("version") val version: String? = null,
    @SerializedName("flow") val flow: String? = null
) {
    override fun toString(): String {
        return "PaymentPinSupport(version=$version, flow=$flow)"
    }
}
