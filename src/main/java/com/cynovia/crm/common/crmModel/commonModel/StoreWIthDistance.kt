package com.cynovia.crm.common.crmModel.commonModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.enums.StationStatus
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.storedetail.CustomFields

import kotlinx.parcelize.Parcelize

import java.util.Calendar
import java.util.Date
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

    /**
     * Today's state from the weekday hours in customFields ("HH:mm-HH:mm"), checked the same way
     * as the station details screen: open strictly between the two times. OPEN comes with the
     * closing time, CLOSED with the opening time. Null when today has no readable hours.
     */
    val stationStatus: Pair<StationStatus, String>?
        get() {
            val fields = customFields ?: return null
            val hours = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> fields.sunday
                Calendar.MONDAY -> fields.monday
                Calendar.TUESDAY -> fields.tuesday
                Calendar.WEDNESDAY -> fields.wednesday
                Calendar.THURSDAY -> fields.thursday
                Calendar.FRIDAY -> fields.friday
                else -> fields.saturday
            } ?: return null
            val parts = hours.trim().split("-")
            if (parts.size < 2) return null
            val openTime = parts[0].trim()
            val closeTime = parts[1].trim()
            return try {
                val format = CommonUtils.HOUR_MINUTE_FORMAT
                val now = format.parse(format.format(Date()))
                val start = format.parse(openTime)
                val end = format.parse(closeTime)
                if (start != null && end != null && start.before(now) && end.after(now)) {
                    Pair(StationStatus.OPEN, closeTime)
                } else {
                    Pair(StationStatus.CLOSED, openTime)
                }
            } catch (e: Exception) {
                null
            }
        }
}
