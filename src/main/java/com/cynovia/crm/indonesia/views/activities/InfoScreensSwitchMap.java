/*
 * Builds, once at class initialization, a lookup table from InfoScreens ordinal to the case number
 * that InfoActivityClickListener switches on. The table has one slot per enum constant.
 * Twenty-three slots receive the values 1 to 23 at fixed ordinals; the rest keep Java's default 0,
 * which the listener treats as no action. The listener only reads the table, indexing it with
 * screenType.ordinal().
 */
package com.cynovia.crm.indonesia.views.activities;

import com.cynovia.crm.common.enums.InfoScreens;

// Maps InfoScreens ordinals to the case labels used by InfoActivityClickListener.
public abstract class InfoScreensSwitchMap {
    /**
     * Shared and mutable: a write into this array would change routing for every InfoActivity
     * click.
     */
    public static final int[] screenIndexMap;

    static {
        // Sized from values(), so every ordinal of an existing constant is in range. The fixed
        // indexes below go up to 29 and need at least 30 constants; otherwise that write throws
        // ArrayIndexOutOfBoundsException, which the catches do not handle, and class
        // initialization fails.
        int[] mapping = new int[InfoScreens.values().length];
        try {
            // Each block reads InfoScreens.ACCOUNT_LOCKED before its write. If that constant is
            // missing at run time, the read throws NoSuchFieldError, the catch swallows it and the
            // slot stays 0.
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinals and values stop running in step here: 12 gets 11, 10 gets 12, 14 gets 13,
            // 13 gets 14 and 11 gets 15. So ordinal 10 leads to the storage permission case, and
            // ordinal 12 to the welcome-message dashboard case.
            mapping[12] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[10] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[14] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[13] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[11] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 15 gets 16, which has no branch in the listener, so that screen's button
            // does nothing.
            mapping[15] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[16] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[17] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[18] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // Ordinal 19 is skipped and keeps 0, as do 22 and 24 to 28, so their buttons do
            // nothing.
            mapping[20] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[21] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            mapping[23] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            InfoScreens screens = InfoScreens.ACCOUNT_LOCKED;
            // The highest index written; ordinal 29 maps to 23, which restarts to splash in mode
            // 0.
            mapping[29] = 23;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after every slot is filled, inside the static initializer, so
        // readers see the finished table.
        screenIndexMap = mapping;
    }
}
