/*
 * Gson model for one allocation of promotional points. It records the promotion and program, the
 * points category and award type, the source the points came from, and when they were awarded.
 * Every value, including the allocated points and the date, is an optional string, so callers must
 * parse numbers and dates themselves and handle null.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import com.google.gson.annotations.SerializedName

data class PromotionalSplitItem(

	@field:SerializedName("allocation_strategy_name")
	val allocationStrategyName: String? = null,

	@field:SerializedName("promotion_name")
	val promotionName: String? = null,

	@field:SerializedName("awarded_date")
	val awardedDate: String? = null,

	@field:SerializedName("points_allocated")
	val pointsAllocated: String? = null,

	@field:SerializedName("program_name")
	val programName: String? = null,

	@field:SerializedName("source_value_type")
	val sourceValueType: String? = null,

	@field:SerializedName("points_category_name")
	val pointsCategoryName: String? = null,

	@field:SerializedName("source_id")
	val sourceId: String? = null,

	@field:SerializedName("source_value")
	val sourceValue: String? = null,

	@field:SerializedName("points_award_type")
	val pointsAwardType: String? = null
)
