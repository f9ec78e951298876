package com.cynovia.crm.common.crmModel.responseModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Status block of a CRM or store-locator reply.
 */
@Parcelize
data class Status(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("success_count")
    val successCount: String? = null
) : Parcelable
