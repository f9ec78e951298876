package com.cynovia.crm.common.model.badges

/**
 * Data class to represent target group information
 * @param targetGroups List of target groups associated with the badge
 */
data class BadgeTargetData(
    val targetGroups: List<TargetGroup>?
)
