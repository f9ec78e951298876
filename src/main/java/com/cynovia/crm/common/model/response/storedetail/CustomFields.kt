package com.cynovia.crm.common.model.response.storedetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Store-locator custom fields of one station: status, till, comma-separated amenities and fuel
 * products, the opening hours per weekday, and for pay at pump the global site id and whether
 * smart pay is enabled there.
 */
@Parcelize
data class CustomFields(
    @SerializedName("site_status")
    val siteStatus: String? = null,
    @SerializedName("till_id")
    val tillId: String? = null,
    @SerializedName("amenities")
    val amenities: String? = null,
    @SerializedName("fuel_product")
    val fuelProduct: String? = null,
    @SerializedName("from_day")
    val from_day: String? = null,
    @SerializedName("from_opening_hour")
    val fromOpeningHour: String? = null,
    @SerializedName("to_opening_hour")
    val toOpeningHour: String? = null,
    @SerializedName("monday")
    val monday: String? = null,
    @SerializedName("tuesday")
    val tuesday: String? = null,
    @SerializedName("wednesday")
    val wednesday: String? = null,
    @SerializedName("thursday")
    val thursday: String? = null,
    @SerializedName("friday")
    val friday: String? = null,
    @SerializedName("saturday")
    val saturday: String? = null,
    @SerializedName("sunday")
    val sunday: String? = null,
    @SerializedName("global_site_id")
    val globalSiteId: String? = null,
    @SerializedName("smart_pay_enabled")
    val smartPayEnabled: Boolean? = null
) : Parcelable
