/*
 * Gson-mapped transaction entry. Every field, including created_date and store, is kept as a
 * nullable raw string without parsing.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class TransactionItem(
    @SerializedName("number") val number: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("created_date") val createdDate: String? = null,
    @SerializedName("store") val store: String? = null,
    @SerializedName("type") val type: String? = null
)
