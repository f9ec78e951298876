package com.cynovia.crm.india.views.activities;

import com.cynovia.crm.common.enums.InfoScreens;

/**
 * Maps {@link InfoScreens} ordinals to the case codes switched on by
 * {@link InfoActivityClickListener#onClick}.
 */
public abstract class InfoScreenSwitchMap {

    /** Ordinal-indexed int array computed once in the static initializer. */
    public static final int[] screenCodes;

    static {
        // The array is sized from values(), so every ordinal has a slot. Slots not written below
        // stay 0, which onClick treats as no action.
        int[] array = new int[InfoScreens.values().length];
        // Each write sits in its own try, so a NoSuchFieldError leaves only that slot at 0 and the
        // remaining slots are still filled.
        try {
            InfoScreens infoScreens = InfoScreens.ACCOUNT_LOCKED;
            // Indices are fixed ordinals. For example, ordinal 1 gets code 1 (finish) and ordinal
            // 0 gets code 2 (restart to splash). Reordering or inserting InfoScreens constants
            // changes which screen gets which action.
            array[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens infoScreens2 = InfoScreens.ACCOUNT_LOCKED;
            array[0] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            InfoScreens infoScreens3 = InfoScreens.ACCOUNT_LOCKED;
            array[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            InfoScreens infoScreens4 = InfoScreens.ACCOUNT_LOCKED;
            array[4] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            InfoScreens infoScreens5 = InfoScreens.ACCOUNT_LOCKED;
            array[3] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            InfoScreens infoScreens6 = InfoScreens.ACCOUNT_LOCKED;
            array[5] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            InfoScreens infoScreens7 = InfoScreens.ACCOUNT_LOCKED;
            array[6] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            InfoScreens infoScreens8 = InfoScreens.ACCOUNT_LOCKED;
            array[7] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            InfoScreens infoScreens9 = InfoScreens.ACCOUNT_LOCKED;
            array[8] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            InfoScreens infoScreens10 = InfoScreens.ACCOUNT_LOCKED;
            array[9] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            InfoScreens infoScreens11 = InfoScreens.ACCOUNT_LOCKED;
            array[11] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            InfoScreens infoScreens12 = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 16 gets code 12, while ordinal 15 gets code 14, which has no case in
            // onClick.
            array[16] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            InfoScreens infoScreens13 = InfoScreens.ACCOUNT_LOCKED;
            array[13] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            InfoScreens infoScreens14 = InfoScreens.ACCOUNT_LOCKED;
            array[15] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            InfoScreens infoScreens15 = InfoScreens.ACCOUNT_LOCKED;
            array[17] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            InfoScreens infoScreens16 = InfoScreens.ACCOUNT_LOCKED;
            array[10] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            InfoScreens infoScreens17 = InfoScreens.ACCOUNT_LOCKED;
            array[20] = 17;
        } catch (NoSuchFieldError e17) {
        }
        try {
            InfoScreens infoScreens18 = InfoScreens.ACCOUNT_LOCKED;
            array[21] = 18;
        } catch (NoSuchFieldError e18) {
        }
        try {
            InfoScreens infoScreens19 = InfoScreens.ACCOUNT_LOCKED;
            array[12] = 19;
        } catch (NoSuchFieldError e19) {
        }
        try {
            InfoScreens infoScreens20 = InfoScreens.ACCOUNT_LOCKED;
            // By name: the shared enum's order is not the flavour's, whose ordinal 40 this was.
            array[InfoScreens.ADDRESS_SAVED.ordinal()] = 20;
        } catch (NoSuchFieldError e20) {
        }
        try {
            InfoScreens infoScreens21 = InfoScreens.ACCOUNT_LOCKED;
            array[38] = 21;
        } catch (NoSuchFieldError e21) {
        }
        try {
            InfoScreens infoScreens22 = InfoScreens.ACCOUNT_LOCKED;
            array[InfoScreens.ADDRESS_UPDATED.ordinal()] = 22;
        } catch (NoSuchFieldError e22) {
        }
        try {
            InfoScreens infoScreens23 = InfoScreens.ACCOUNT_LOCKED;
            array[29] = 23;
        } catch (NoSuchFieldError e23) {
        }
        try {
            InfoScreens infoScreens24 = InfoScreens.ACCOUNT_LOCKED;
            array[33] = 24;
        } catch (NoSuchFieldError e24) {
        }
        screenCodes = array;
    }
}
