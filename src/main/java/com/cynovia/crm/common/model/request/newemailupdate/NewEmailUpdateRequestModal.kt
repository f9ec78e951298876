/*
 * Request carrying a token, device details, identifier type, current and new identifier values,
 * and a password; all seven are required non-null strings.
 */
package com.cynovia.crm.common.model.request.newemailupdate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewEmailUpdateRequestModal(
    @SerializedName("authorizedToken")
    val authorizedToken: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("identifierType")
    val identifierType: String,
    @SerializedName("identifierValue")
    val identifierValue: String,
    @SerializedName("newIdentifierValue")
    val newIdentifierValue: String,
    @SerializedName("password")
    val password: String
) : Parcelable
