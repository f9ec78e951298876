/*
 * Gson model that pairs the current and promised points breakdowns, both shaped as CurrentPoints.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class PointsBreakup(

	@field:SerializedName("current_points")
	val currentPoints: CurrentPoints? = null,

	@field:SerializedName("promised_points")
	val promisedPoints: CurrentPoints? = null
)
