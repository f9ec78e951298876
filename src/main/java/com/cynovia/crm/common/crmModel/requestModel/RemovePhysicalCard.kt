/*
 * Gson-mapped list of cards in which each nested card must have all four fields, value included.
 */
package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

data class RemovePhysicalCard(
    @SerializedName("remove")
    val add: ArrayList<Card>
) {
    data class Card(
        @SerializedName("value")
        val value: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("seriesCode")
        val seriesCode: String,
        @SerializedName("statusLabel")
        val statusLabel: String
    )
}
