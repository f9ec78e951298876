/*
 * Builds, once at class load, a table from DOBScreen ordinals to switch case numbers: slot 0 holds
 * 1, slot 1 holds 2, and any further slots stay 0.
 */
package com.cynovia.crm.india.views.activities;

import com.cynovia.crm.common.enums.DOBScreen;

public abstract class DobScreenSwitchMap {

    // Case index for each DOBScreen ordinal
    public static final int[] $SwitchMap$com$shell$crm$common$enums$DOBScreen;

    static {
        int[] map = new int[DOBScreen.values().length];
        try {
            DOBScreen screen = DOBScreen.HOME_SCREEN;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DOBScreen screen = DOBScreen.HOME_SCREEN;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shell$crm$common$enums$DOBScreen = map;
    }
}
