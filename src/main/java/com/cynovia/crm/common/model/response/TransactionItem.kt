/*
 * Maps one transaction entry; every field, including id and the creation date, stays a nullable
 * raw string.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class TransactionItem(
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("created_date")
    val createdDate: String? = null,
    @SerializedName("store")
    val store: String? = null,
    @SerializedName("type")
    val type: String? = null
)
