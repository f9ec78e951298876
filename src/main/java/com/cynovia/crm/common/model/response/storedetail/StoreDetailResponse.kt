/*
 * Top-level Gson model of the store-detail reply, pairing a list of stores with its Status.
 */
package com.cynovia.crm.common.model.response.storedetail

import com.google.gson.annotations.SerializedName

data class StoreDetailResponse(

    @SerializedName("stores")
    val stores: List<StoresItem?>? = null,

    @SerializedName("status")
    val status: Status? = null
)
