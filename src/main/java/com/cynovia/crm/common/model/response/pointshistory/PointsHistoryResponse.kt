/*
 * Gson-mapped wrapper holding the expirySchedules list, which stays null when not set.
 */
package com.cynovia.crm.common.model.response.pointshistory

import com.google.gson.annotations.SerializedName

data class PointsHistoryResponse(
    @SerializedName("expirySchedules")
    val expirySchedules: List<ExpirySchedule>? = null
)
