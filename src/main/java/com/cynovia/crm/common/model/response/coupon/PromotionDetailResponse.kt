package com.cynovia.crm.common.model.response.coupon

import com.cynovia.crm.common.model.response.promo.CustomFieldValues
import com.google.gson.annotations.SerializedName

/**
 * Reply of the promotion-config call: the promotions asked for, or error entries.
 */
data class PromotionDetailResponse(
    @SerializedName("data")
    val data: List<PromotionDetail>? = null,
    @SerializedName("errors")
    val errors: List<Any?>? = null
)

/**
 * One promotion's configuration: names, expiry (epoch ms), milestone, earned state, display
 * fields, redemption limits and the stations it is limited to.
 */
data class PromotionDetail(
    @SerializedName("promotionId")
    val promotionId: String? = null,
    @SerializedName("promotionName")
    val promotionName: String? = null,
    @SerializedName("expiry")
    val expiry: Long? = null,
    @SerializedName("milestoneId")
    val milestoneId: Int? = null,
    @SerializedName("earnedStatus")
    val earnedStatus: String? = null,
    @SerializedName("customFieldValues")
    val customFieldValues: CustomFieldValues = CustomFieldValues(),
    @SerializedName("promotionRestrictions")
    val promotionRestrictions: PromotionRestriction = PromotionRestriction(),
    @SerializedName("storeCriteria")
    val storeCriteria: StoreCriteria? = null
)
