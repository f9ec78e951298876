package com.cynovia.crm.common.enums

/**
 * Four names also appear in PhysicalCardEnum, but the two types are not interchangeable.
 */
enum class PartnerEnum {
    ON_BOARD_PARTNER,
    PROFILE_PARTNER,
    ERROR_CODE,
    REEDEM_OFFER_API_FAIL,
    HOME_PARTNER,
    CODE_IS_REDEEMED,
    ONBOARD_CLUB_FLOW,
    PROFILE_PHYSICAL_FLOW,
    IND_PROFILE_PHYSICAL_FLOW,
    PROFILE_CLUB_FLOW
}
