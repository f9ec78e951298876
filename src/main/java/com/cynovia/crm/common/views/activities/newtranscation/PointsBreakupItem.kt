package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

/**
 * One entry of a points breakup: the points it adds, as a number string.
 */
data class PointsBreakupItem(

	@field:SerializedName("current_points")
	val currentPoints: String? = null
)
