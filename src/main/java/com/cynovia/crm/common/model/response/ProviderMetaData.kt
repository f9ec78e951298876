/*
 * Carries a provider's merchant ID and password, type and url, parsed from JSON by Gson. Parcelize
 * lets the object be passed inside Android bundles or intents.
 */
package com.cynovia.crm.common.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 */
@Keep
@Parcelize
data class ProviderMetaData(
    @SerializedName("merchantPassword")
    val merchantPassword: String? = null,
    @SerializedName("merchantId")
    val merchantId: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable
