/*
 * Parcelable Gson model of one error entry: a numeric code, a message and an isWarning flag.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * All three fields default to null, so a missing key stays null.
 */
@Parcelize
data class Error(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("isWarning")
    val isWarning: Boolean? = null
) : Parcelable
