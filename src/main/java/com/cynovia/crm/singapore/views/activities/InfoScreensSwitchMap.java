/*
 * Builds, once at class initialisation, a table from InfoScreens ordinal to the case number that
 * InfoButtonClickListener switches on. Each index is a hard-coded ordinal, so reordering or
 * inserting InfoScreens constants changes which screen gets which behaviour. Entries never written
 * stay 0, which no switch label uses, so those screens fall to the default branch. Each write sits
 * in its own try block catching NoSuchFieldError, so such an error skips only that one entry.
 */
package com.cynovia.crm.singapore.views.activities;

import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;

public abstract class InfoScreensSwitchMap {
    // Maps InfoScreens ordinals to the case numbers used by the click handler.
    public static final int[] INFO_SCREEN_CASES;

    static {
        // Sized from the live enum. The highest index written is 39, so InfoScreens needs at least
        // 40 constants. An out-of-range index would throw ArrayIndexOutOfBoundsException, which
        // the catches do not cover, and class initialisation would fail.
        int[] cases = new int[InfoScreens.values().length];
        try {
            // Ordinal 1 maps to case 1, which finishes the activity on the listenerType 0 button.
            cases[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 0 maps to case 2, which restarts to the splash screen.
            cases[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 36 maps to case 3 although it is written third; only the index matters, not
            // the order of the writes.
            cases[36] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[3] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 5 maps to case 7, which is also one of the three cases where listenerType 1
            // finishes the activity.
            cases[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[6] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[7] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[8] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[9] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[12] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[10] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[14] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[13] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[28] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[11] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 15 maps to case 18, which has no label in the click handler, so that
            // screen's listenerType 0 button does nothing.
            cases[15] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[16] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[17] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[18] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[19] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[20] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[21] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[22] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[24] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[25] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[27] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[30] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[39] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[29] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[31] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[32] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[34] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            cases[35] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        // Ordinals 23, 26, 33, 37 and 38 are never written and stay 0. For example, a screen with
        // ordinal 26 reaches the default branch. Case numbers 1 through 35 are each used exactly
        // once.
        INFO_SCREEN_CASES = cases;
        int[] paymentCases = new int[AddPaymentEnum.values().length];
        try {
            paymentCases[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            AddPaymentEnum paymentType = AddPaymentEnum.REGISTRATION;
            paymentCases[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            AddPaymentEnum paymentType = AddPaymentEnum.REGISTRATION;
            paymentCases[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
