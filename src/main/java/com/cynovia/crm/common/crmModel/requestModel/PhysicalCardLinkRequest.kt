/*
 * Gson-mapped request that puts a list of cards under the JSON key "add"; each card must have
 * type, seriesCode and statusLabel, while value may be omitted.
 */
package com.cynovia.crm.common.crmModel.requestModel

import com.google.gson.annotations.SerializedName

data class PhysicalCardLinkRequest(
    @SerializedName("add")
    val add: ArrayList<Card>
) {
    data class Card(
        @SerializedName("value")
        val value: String? = null,
        @SerializedName("type")
        val type: String,
        @SerializedName("seriesCode")
        val seriesCode: String,
        @SerializedName("statusLabel")
        val statusLabel: String
    )
}
