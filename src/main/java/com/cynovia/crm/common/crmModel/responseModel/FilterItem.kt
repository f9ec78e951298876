package com.cynovia.crm.common.crmModel.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One option of a station-filter section (amenity, fuel product, ...): its label and whether the
 * map shows it as a quick chip.
 */
data class FilterItem(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("showAsChip")
    val showAsChip: Boolean = false
)
