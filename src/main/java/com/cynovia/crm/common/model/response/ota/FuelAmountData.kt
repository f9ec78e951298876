package com.cynovia.crm.common.model.response.ota

import com.google.gson.annotations.SerializedName

/**
 * One preset fuel amount from the CMS ("full_tank" marks the full-tank entry); an entry with a
 * null title is the custom amount the user types. selected marks the chosen entry.
 */
data class FuelAmountData(
    @SerializedName("title") var title: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("selected") var selected: Boolean? = null
) {
    val isSelected: Boolean?
        get() = selected
}
