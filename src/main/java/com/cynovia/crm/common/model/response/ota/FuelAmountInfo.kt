package com.cynovia.crm.common.model.response.ota

import com.google.gson.annotations.SerializedName

/**
 * The CMS list of preset fuel amounts.
 */
data class FuelAmountInfo(
    @SerializedName("data") val data: ArrayList<FuelAmountData>? = null
)
