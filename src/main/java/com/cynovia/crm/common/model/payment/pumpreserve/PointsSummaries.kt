/*
 * Gson wrapper whose points_summary array keeps untyped, possibly null elements.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class PointsSummaries(
    @SerializedName("points_summary")
    val pointsSummary: List<Any?>? = null
)
