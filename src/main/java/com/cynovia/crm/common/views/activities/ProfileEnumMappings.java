/*
 * Builds, once at class load, an int array with one slot per ProfileEnum constant; slot 8 gets 1,
 * slot 6 gets 2, and every other slot stays 0.
 */
package com.cynovia.crm.common.views.activities;

import com.cynovia.crm.common.enums.ProfileEnum;

// Lookup table used by switches over ProfileEnum
public abstract class ProfileEnumMappings {
    public static final int[] $SwitchMap$com$shell$crm$common$enums$ProfileEnum;

    static {
        int[] mappings = new int[ProfileEnum.values().length];
        // A NoSuchFieldError here is caught and leaves that slot at 0.
        try {
            ProfileEnum profile = ProfileEnum.TRANSACTIONS;
            mappings[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProfileEnum profile = ProfileEnum.TRANSACTIONS;
            mappings[6] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shell$crm$common$enums$ProfileEnum = mappings;
    }
}
