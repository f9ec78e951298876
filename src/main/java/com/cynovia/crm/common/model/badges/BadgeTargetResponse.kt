package com.cynovia.crm.common.model.badges

/**
 * Response wrapper for the badge target response
 * @param data The target data containing target groups
 * @param errors List of error messages (if any)
 * @param warnings List of warning messages (if any)
 */
data class BadgeTargetResponse(
    val data: BadgeTargetData?,
    val errors: List<Any>?,
    val warnings: List<Any>?
)
