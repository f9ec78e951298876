/*
 * Top-level promotion response model filled by Gson, carrying a status flag, a data object,
 * milestone and promotion lists and an errors list, all nullable.
 */
package com.cynovia.crm.common.model.response.promo

import com.google.gson.annotations.SerializedName

data class NewPromotionResponse(

	@field:SerializedName("status")
	val status: Boolean? = null,

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("milestones")
	val milestones: List<MilestonesItem>? = null,

	@field:SerializedName("promotions")
	val singlePromoData: List<PromoSingleItem>? = null,

	@field:SerializedName("errors")
	val errors: List<Any>? = null
) {

	/**
	 * Lists the properties in declaration order; the "promotions" list appears under its Kotlin
	 * name singlePromoData.
	 */
	override fun toString(): String {
		return "NewPromotionResponse(" +
				"status=$status, " +
				"data=$data, " +
				"milestones=$milestones, " +
				"singlePromoData=$singlePromoData, " +
				"errors=$errors" +
				")"
	}
}
