/*
 * Enumerates six error outcomes, including DEFAULT and a back-press case.
 */
package com.cynovia.crm.common.enums

enum class MarvelErrorEnum {
    ACCOUNT_INACTIVE,
    BLOCKED_CARD,
    BL_INVALID_TOKEN,
    DEFAULT,
    BCK_PRESS,
    REDEEM_FAILED
}
