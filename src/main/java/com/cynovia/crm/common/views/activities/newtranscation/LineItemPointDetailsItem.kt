package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

/**
 * One entry of a line item's line_item_point_details: the points the line earned.
 */
data class LineItemPointDetailsItem(
	@field:SerializedName("points")
	val points: String? = null
)
