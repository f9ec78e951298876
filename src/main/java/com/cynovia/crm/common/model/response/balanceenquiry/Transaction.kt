/*
 * Gson model of one transaction, where the snake_case key created_date maps to createdDate and
 * every field, id included, is a nullable string.
 */
package com.cynovia.crm.common.model.response.balanceenquiry

import com.google.gson.annotations.SerializedName

data class Transaction(
    @SerializedName("created_date")val createdDate: String?,
    @SerializedName("id")val id: String?,
    @SerializedName("number")val number: String?,
    @SerializedName("store")val store: String?,
    @SerializedName("type")val type: String?
)
