/*
 * Builds, at class initialisation, a table from PartnerEnum ordinal to a switch case number. It is
 * laid out like InfoScreensSwitchMap: hard-coded ordinals, one try block catching NoSuchFieldError
 * per entry, and 0 for any ordinal left out.
 */
package com.cynovia.crm.singapore.views.activities;

import com.cynovia.crm.common.enums.PartnerEnum;

public abstract class PartnerEnumSwitchMap {
    // Maps PartnerEnum ordinals to switch case numbers.
    public static final int[] PARTNER_CASES;

    static {
        // The largest index written is 13, so PartnerEnum needs at least 14 constants, and
        // ordinals 0, 4 and 9 through 12 stay 0. Example: ordinal 13 maps to case 8.
        int[] cases = new int[PartnerEnum.values().length];
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[5] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[7] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[8] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            PartnerEnum partner = PartnerEnum.ON_BOARD_PARTNER;
            cases[13] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        PARTNER_CASES = cases;
    }
}
