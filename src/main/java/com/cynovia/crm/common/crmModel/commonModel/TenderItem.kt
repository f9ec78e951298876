package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * One tender (means of payment) of a transaction: its name ("card", "Cash Card", ...), the amount
 * paid with it, and name/value attributes such as the card number or issuer.
 */
data class TenderItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("attributes") val attributes: Attributes? = null
)
