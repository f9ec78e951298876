/*
 * Wraps the JSON "points_summary" array of PointsSummaryItem, which stays null when the key is
 * absent.
 */
package com.cynovia.crm.common.model.response.email

import com.google.gson.annotations.SerializedName

data class PointsSummaries(
    @SerializedName("points_summary")
    val pointsSummary: List<PointsSummaryItem>? = null
)
