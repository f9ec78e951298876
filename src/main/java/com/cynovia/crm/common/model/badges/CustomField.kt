package com.cynovia.crm.common.model.badges

/**
 * Custom field values contained within badges data
 */
data class CustomField(
    val ishome: String?,
    val targetgroupid: Int,
    val bonusPoints: String?,
    val PromotionName: String?,
    val TnC: String?
)
