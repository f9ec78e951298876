package com.cynovia.crm.common.model.response.ota

import com.google.gson.annotations.SerializedName

/**
 * Fuel amount presets from the content system.
 */
data class FuelAmountInfo(
    @SerializedName("data") val data: ArrayList<FuelAmountData>? = null
)
