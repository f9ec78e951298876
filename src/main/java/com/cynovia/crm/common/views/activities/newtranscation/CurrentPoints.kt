/*
 * Gson model that splits points into regular and promotional lists of PointsBreakupItem.
 * PointsBreakup reuses it for both current and promised points, and the lists and their elements
 * may each be null.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class CurrentPoints(

	@field:SerializedName("regular_points_breakup")
	val regularPointsBreakup: List<PointsBreakupItem?>? = null,

	@field:SerializedName("promotional_points_breakup")
	val promotionalPointsBreakup: List<PointsBreakupItem?>? = null
)
