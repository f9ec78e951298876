package com.cynovia.crm.common.model.badges

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for badges data with pagination
 */
data class BadgesData(
    @SerializedName(value = "badges", alternate = ["customerBadges"])
    val badges: List<Badge>?,
    private val pagination: Pagination?
) {
    /**
     * Safe accessor for current page number
     */
    fun getCurrentPage() = pagination?.page ?: 0

    /**
     * Safe accessor for total pages
     */
    fun getTotalPages() = pagination?.totalPages ?: 1
}
