/*
 * Holds one milestone entry that Gson builds from the "milestones" array of a promotion response,
 * with each property filled from the JSON key in its annotation. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor and keys missing from the JSON stay null.
 */
package com.cynovia.crm.common.model.response.promo

import com.google.gson.annotations.SerializedName

/**
 * expiredInstances is typed Any?, so Gson fills it with generic maps, lists or primitives rather
 * than a typed model.
 */
data class MilestonesItem(

	@field:SerializedName("promotionName")
	val promotionName: String? = null,


	@field:SerializedName("customFieldValues")
	val customFieldValues: CustomFieldValues? = null,

	@field:SerializedName("availableInstances")
	val availableInstances: List<Promotion>? = null,

	@field:SerializedName("milestoneExpiry")
	val milestoneExpiry: Long? = null,

	@field:SerializedName("mileStoneId")
	val mileStoneId: Int? = null,

	@field:SerializedName("targetGroupId")
	val targetGroupId: Int? = null,

	@field:SerializedName("expiredInstances")
	val expiredInstances: Any? = null,

	@field:SerializedName("isExpired")
	val isExpired: Boolean? = null,

	@field:SerializedName("promotionId")
	val promotionId: String? = null,

	@field:SerializedName("activeTargetDetails")
	val activeTargetDetails: ActiveTargetDetails? = null
)
