/*
 * Carries a reply status as Gson-mapped fields, parcelable so it can pass between Android
 * components.
 */
package com.cynovia.crm.common.model.payment.otastatus

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only code is an Int; the other four stay strings.
 */
@Parcelize
data class Status(
    @SerializedName("total") val total: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("success_count") val successCount: String? = null,
    @SerializedName("message") val message: String? = null
) : Parcelable
