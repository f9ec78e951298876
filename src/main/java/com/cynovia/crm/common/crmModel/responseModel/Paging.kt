package com.cynovia.crm.common.crmModel.responseModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Paging of a store-locator reply.
 */
@Parcelize
data class Paging(
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("totalElements")
    val totalElements: Long? = null,
    @SerializedName("totalPages")
    val totalPages: Int? = null,
    @SerializedName("last")
    val last: Boolean? = null
) : Parcelable
