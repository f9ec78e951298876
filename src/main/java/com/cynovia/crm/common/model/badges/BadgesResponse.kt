package com.cynovia.crm.common.model.badges

/**
 * Response wrapper for badges API
 */
data class BadgesResponse(
    val data: BadgesData?,
    val errors: List<Any>?,
    val warnings: List<Any>?
)
