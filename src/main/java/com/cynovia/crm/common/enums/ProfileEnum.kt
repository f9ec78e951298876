/*
 * Enumerates fifteen profile entries, from transactions and redemptions through help, legal and
 * SIGN_OUT, with OTHERS as the last constant.
 */
package com.cynovia.crm.common.enums

enum class ProfileEnum {
        TRANSACTIONS,
        REDEMPTIONS,
        PARTNER_OFFERS,
        GO_PLUS_POINTS,
        OTHER_ACTIVITIES,
        APP_TOUR,
        HELP,
        SETTING,
        LEGAL,
        SOFTWARE_VERSION,
        SIGN_OUT,
        GO_PLUS_POINTS_REVERSAL,
        GO_PLUS_PREDEEM_POINTS,
        LEGAL_MENU,
        OTHERS
}
