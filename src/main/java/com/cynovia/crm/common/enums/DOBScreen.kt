/*
 * Enumerates four screen constants, from PROFILE_EDIT to VALUEHOMESCREEN, with no fields.
 */
package com.cynovia.crm.common.enums

enum class DOBScreen {
        PROFILE_EDIT,
        HOME_SCREEN,
        VALUEDETAILSSCREEN,
        VALUEHOMESCREEN
}
