package com.cynovia.crm.common.model.badges

/**
 * Data class to represent badge rewards/benefits
 * @param name Name of the reward/benefit
 * @param promotionId Promotion ID associated with the reward
 * @param isRedeemed Whether the reward has been redeemed
 */
data class BadgeRewards(
    val name: String,
    val promotionId: String?,
    val isRedeemed: Boolean
)
