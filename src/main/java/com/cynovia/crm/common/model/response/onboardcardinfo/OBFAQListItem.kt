package com.cynovia.crm.common.model.response.onboardcardinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One question and answer of the FAQ sheet; Parcelable so the list travels in a Bundle.
 */
@Parcelize
data class OBFAQListItem(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable
