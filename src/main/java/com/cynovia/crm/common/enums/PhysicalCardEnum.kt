/*
 * Enumerates six card flow constants across onboarding, profile, DOB and club entries.
 */
package com.cynovia.crm.common.enums

enum class PhysicalCardEnum {
        ONBOARD_CLUB_FLOW,
        PROFILE_PHYSICAL_FLOW,
        IND_PROFILE_PHYSICAL_FLOW,
        PROFILE_CLUB_FLOW,
        CARD_DOB_FLOW,
        CLUB_PHYSICAL_FLOW
}
