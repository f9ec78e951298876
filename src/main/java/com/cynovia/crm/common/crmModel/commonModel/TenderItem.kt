package com.cynovia.crm.common.crmModel.commonModel

import com.google.gson.annotations.SerializedName

/**
 * One way a transaction was paid: name ("card", "Cash Card", ...), the amount as text, and
 * attributes such as number, CardIssuerCode, card_type or card_number.
 */
data class TenderItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("attributes") val attributes: Attributes? = null
)
