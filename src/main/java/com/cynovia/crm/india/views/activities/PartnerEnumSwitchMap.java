package com.cynovia.crm.india.views.activities;

import com.cynovia.crm.common.enums.PartnerEnum;

/**
 * Maps {@link PartnerEnum} ordinals to switch case codes.
 */
public abstract class PartnerEnumSwitchMap {

    /** Ordinal-indexed int array computed once in the static initializer. */
    public static final int[] partnerCodes;

    static {
        // Only ordinals 1, 2 and 5 get codes 1, 2 and 3, and all other slots stay 0. Writing index
        // 5 needs at least six PartnerEnum constants, or class initialization fails.
        int[] array = new int[PartnerEnum.values().length];
        try {
            PartnerEnum partnerEnum = PartnerEnum.ON_BOARD_PARTNER;
            array[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PartnerEnum partnerEnum2 = PartnerEnum.ON_BOARD_PARTNER;
            array[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            PartnerEnum partnerEnum3 = PartnerEnum.ON_BOARD_PARTNER;
            array[5] = 3;
        } catch (NoSuchFieldError e3) {
        }
        partnerCodes = array;
    }
}
