package com.cynovia.crm.common.model.response.card

import com.google.gson.annotations.SerializedName

/**
 * Body of attachCard: the identifiers to add to the customer (type "cardnumber", value, statusLabel).
 */
data class AttachCardRequest(
    @SerializedName("add")
    var add: List<Add>? = null
)
