/*
 * Wraps points_summary. Its entries stay untyped (Any?), so readers must cast each one.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentPointsSummaries(
    @SerializedName("points_summary")
    val pointsSummary: List<Any?>? = null
)
