/*
 * Holds partnership texts that Gson fills from the JSON keys in each @SerializedName. Keys missing
 * from the JSON leave fields null, and only titleOB can be reassigned.
 */
package com.cynovia.crm.common.model.response.country.info

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Partnership(
    @SerializedName("titleOB")
    var titleOB: String? = null,
    @SerializedName("titleEP")
    val titleEP: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("actionButtonOB")
    val actionButtonOB: String? = null,
    @SerializedName("actionButtonEP")
    val actionButtonEP: String? = null
)
