package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of removeCard (PUT mobile/v2/api/v2/card): the card and the status label it moves to.
 */
data class RemoveCardRequest(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("statusLabel")
    var statusLabel: String? = null
)
