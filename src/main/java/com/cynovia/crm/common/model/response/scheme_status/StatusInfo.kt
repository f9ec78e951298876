/*
 * Holds the status record nested in PhysicalCardStatusResponse, pairing the current label and id
 * with the previous ones, plus owner, creator and numeric status fields read by Gson from
 * same-named keys.
 */
package com.cynovia.crm.common.model.response.scheme_status

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null through the defaults, and untyped actions elements arrive as Gson's
 * generic maps, lists, strings or numbers.
 */
@StabilityInferred(parameters = 0)
data class StatusInfo(
    @SerializedName("actions")
    val actions: List<Any?>? = null,
    @SerializedName("createdBy")
    val createdBy: Int? = null,
    @SerializedName("entityId")
    val entityId: Int? = null,
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("labelId")
    val labelId: Int? = null,
    @SerializedName("orgId")
    val orgId: Int? = null,
    @SerializedName("prevLabel")
    val prevLabel: String? = null,
    @SerializedName("prevLabelId")
    val prevLabelId: Int? = null,
    @SerializedName("status")
    val status: Int? = null
)
