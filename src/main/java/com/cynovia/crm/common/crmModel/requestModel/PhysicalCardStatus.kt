/*
 * Gson-mapped pair of a card number and a status label, both nullable and defaulting to null.
 */
package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

data class PhysicalCardStatus(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,
    @SerializedName("statusLabel")
    var statusLabel: String? = null
)
