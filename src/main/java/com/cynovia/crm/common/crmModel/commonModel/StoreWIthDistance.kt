package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.storedetail.CustomFields

import kotlinx.parcelize.Parcelize

import java.util.Locale

/**
 * One station of a store-locator reply. The coordinates come as text; latitudeDouble and
 * longitudeDouble parse them for the map. distance is in kilometres and is updated from the store
 * detail call.
 */
@Parcelize
data class StoreWIthDistance(
    @SerializedName("storeId")
    var storeId: String? = null,
    @SerializedName("storeCode")
    var storeCode: String? = null,
    @SerializedName("storeName")
    var storeName: String? = null,
    @SerializedName("storeDescription")
    var storeDescription: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("distance")
    var distance: Double? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("timing")
    var timing: String? = null,
    @SerializedName("orgId")
    var orgId: String? = null,
    @SerializedName("customFields")
    var customFields: CustomFields? = null
) : Parcelable {

    val latitudeDouble: Double?
        get() = latitude?.toDoubleOrNull()

    val longitudeDouble: Double?
        get() = longitude?.toDoubleOrNull()

    /**
     * The distance for display with one decimal, such as "1.2 km"; null when unknown.
     */
    val distanceValue: String?
        get() = distance?.let { String.format(Locale.getDefault(), "%.1f km", it) }
}
