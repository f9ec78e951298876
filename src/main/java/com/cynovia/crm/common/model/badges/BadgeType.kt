package com.cynovia.crm.common.model.badges

/**
 * Declaration order sets ordinal and compareTo, so reordering changes both.
 */
enum class BadgeType {
    EARNED,
    IN_PROGRESS, // Represents badges that are in progress
    UN_EARNED
}
