/*
 * Enumerates seven promotion contexts, from HOME to OFFERDETAIL, with no fields.
 */
package com.cynovia.crm.common.enums

enum class PromotionsEnum {
        HOME,
        MYCARD,
        OFFERS,
        MEMBERBENEFITS,
        OTA,
        BADGE_DETAILS,
        OFFERDETAIL
}
