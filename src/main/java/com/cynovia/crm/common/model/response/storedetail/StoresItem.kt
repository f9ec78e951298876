/*
 * Gson model of one store in the store-detail reply, carrying identifiers, contact details,
 * coordinates and custom fields; every property is nullable, so callers must handle missing
 * values.
 */
package com.cynovia.crm.common.model.response.storedetail

import com.google.gson.annotations.SerializedName

/**
 * List entries may themselves be null too, since StoreDetailResponse declares the list as
 * List<StoresItem?>.
 */
data class StoresItem(

    @SerializedName("storeDescription")
    val storeDescription: String? = null,

    @SerializedName("distance")
    val distance: Double? = null,

    @SerializedName("timing")
    val timing: String? = null,

    @SerializedName("customFields")
    val customFields: CustomFields? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("storeName")
    val storeName: String? = null,

    @SerializedName("storeId")
    val storeId: String? = null,

    @SerializedName("orgId")
    val orgId: String? = null,

    @SerializedName("storeCode")
    val storeCode: String? = null,

    @SerializedName("longitude")
    val longitude: Double? = null
)
