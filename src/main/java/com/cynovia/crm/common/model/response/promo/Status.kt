/*
 * Holds Gson-mapped status fields. Every field is nullable with a null default, so keys missing
 * from the JSON stay null. Unlike the other models here, it is not Parcelable.
 */
package com.cynovia.crm.common.model.response.promo

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("total") val total: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("success_count") val successCount: String? = null,
    @SerializedName("message") val message: String? = null
)
