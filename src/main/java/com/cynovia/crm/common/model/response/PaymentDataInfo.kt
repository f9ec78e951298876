package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * One CMS payment method of the add-payment screen. The screen also builds header rows itself
 * (category "header_item", type "personal" or "business"); type "card", "shell" and others pick the
 * row kind, pspidentifier the gateway ("2C2P", "CFGW", ...), deployementVersion the first app
 * version that shows it.
 */
data class PaymentDataInfo(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("pspidentifier")
    val pspidentifier: String? = null,
    @SerializedName("deployementversion")
    val deployementVersion: String? = null
)
