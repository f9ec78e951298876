/*
 * Enumerates nine flow constants, from ON_BOARDING to SG_B2B_ADD_CARD, with no fields.
 */
package com.cynovia.crm.common.enums

enum class HFiveEnum {
    ON_BOARDING,
    VIEW_TIER,
    CHANGE_CARD,
    CHANGE_PIN,
    REDEMPTION,
    MARVEL_REGENERATE_TOKEN,
    SG_2C2P,
    SG_2C2P_OTA,
    SG_B2B_ADD_CARD
}
