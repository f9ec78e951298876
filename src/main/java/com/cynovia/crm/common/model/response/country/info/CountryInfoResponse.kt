/*
 * Wraps the JSON country information list and its status. Missing keys leave data null and status
 * 0.
 */
package com.cynovia.crm.common.model.response.country.info

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CountryInfoResponse(
    @SerializedName("data")
    var data: List<CountryInformation>? = null,

    @SerializedName("status")
    var status: Int = 0
)
