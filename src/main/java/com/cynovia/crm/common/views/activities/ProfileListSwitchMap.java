package com.cynovia.crm.common.views.activities;

import com.cynovia.crm.common.enums.ProfileEnum;

/**
 * Maps ProfileEnum ordinals to the list cases handled by ProfileListCallback.
 */
public abstract class ProfileListSwitchMap {
    public static final int[] profileEnumCases;

    static {
        // Sized to every ProfileEnum constant; ordinals not set here stay 0 and match no case.
        int[] cases = new int[ProfileEnum.values().length];
        cases[0] = 1;
        cases[1] = 2;
        cases[3] = 3;
        cases[2] = 4;
        cases[4] = 5;
        profileEnumCases = cases;
    }
}
