package com.cynovia.crm.common.model.response.partneroffers

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One name/value custom property of a partner coupon (rank, details_image, ...).
 */
@Parcelize
data class CustomPropertyItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable
