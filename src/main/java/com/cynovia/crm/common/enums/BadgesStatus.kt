package com.cynovia.crm.common.enums

/**
 * State of a badge shown on the offer and badge detail screens; passed as the "Badges_Status"
 * extra.
 */
enum class BadgesStatus {
    EARNED,
    NOT_EARNED,
    NOT_PASSED
}
