/*
 * Gson model of a card removal reply: card, customer, org and entity ids, status label and
 * warnings.
 */
package com.cynovia.crm.common.model.response.card

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent keys stay null; only cardId is var, reassignable after
 * parsing.
 */
data class RemoveCardResponse(

    @SerializedName("cardId") var cardId: Long? = null,
    @SerializedName("customerId") val customerId: Long? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("orgId") val orgId: Long? = null,
    @SerializedName("entityId") val entityId: Long? = null,
    @SerializedName("statusLabelInfo") val statusLabelInfo: StatusLabelInfo? = null,
    @SerializedName("transactionNotAllowed") val transactionNotAllowed: Boolean? = null,
    @SerializedName("warnings") val warnings: List<Warning>? = null
)
