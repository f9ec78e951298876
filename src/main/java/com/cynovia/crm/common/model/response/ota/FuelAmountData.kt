package com.cynovia.crm.common.model.response.ota

import com.google.gson.annotations.SerializedName

/**
 * One preset of the fuel amount grid. title "full_tank" marks the full-tank preset, whose amount
 * is the cap; an entry with a null title is the custom-amount field.
 */
data class FuelAmountData(
    @SerializedName("title") var title: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("selected") var selected: Boolean? = null
) {
    /** Same value as selected, read as isSelected from both Kotlin and Java. */
    val isSelected: Boolean?
        get() = selected
}
