package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * CMS offers filter content: the list of offer categories.
 */
data class OffersFilterResponse(
    @SerializedName("data")
    val data: ArrayList<OffersFilter>? = null
)
