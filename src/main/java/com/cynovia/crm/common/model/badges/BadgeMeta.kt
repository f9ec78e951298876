package com.cynovia.crm.common.model.badges

/**
 * Data class to represent badge details
 * @param badgeId Unique identifier for the badge
 * @param targetId Target ID associated with the badge
 * @param bonusPoints Points awarded for achieving the badge
 * @param PromotionName Name of the promotion associated with the badge
 * @param TnC Terms and conditions for earning the badge
 */
data class BadgeMeta(
    val badgeId: String?,
    val targetId: String?,
    val bonusPoints: String?,
    val PromotionName: String?,
    val TnC: String?
)
