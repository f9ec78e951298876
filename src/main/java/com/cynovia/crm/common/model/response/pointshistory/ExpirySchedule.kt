/*
 * Gson-mapped entry in a points expiry schedule, holding a date, a point amount and an expired_on
 * value.
 */
package com.cynovia.crm.common.model.response.pointshistory

import com.google.gson.annotations.SerializedName

data class ExpirySchedule(
    @SerializedName("expiryDate")
    val expiryDate: String? = null,
    @SerializedName("points")
    val points: Double? = null,
    @SerializedName("expired_on")
    val expired_on: String? = null
)
