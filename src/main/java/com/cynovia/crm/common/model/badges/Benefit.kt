package com.cynovia.crm.common.model.badges

/**
 * Benefit data contained within badges
 * @param benefitType Type of benefit provided by the badge
 * @param promotionId Promotion ID associated with the benefit
 */
data class Benefit(
    val benefitType: String?,
    val promotionId: String?
)
