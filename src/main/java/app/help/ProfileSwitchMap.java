/*
 * Built once at class load, the table turns a ProfileEnum ordinal into the case number that
 * TransactionAdapter switches on.
 */
package app.help;

import com.cynovia.crm.common.enums.ProfileEnum;

// Maps ProfileEnum ordinals to the case labels used by switches over ProfileEnum.
public abstract class ProfileSwitchMap {
    public static final int[] $SwitchMap$com$shell$crm$common$enums$ProfileEnum;

    static {
        // Unset slots stay 0, so only ordinals 0 and 4 map to cases 1 and 2.
        int[] map = new int[ProfileEnum.values().length];
        try {
            ProfileEnum profile = ProfileEnum.TRANSACTIONS;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProfileEnum profile = ProfileEnum.TRANSACTIONS;
            map[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$shell$crm$common$enums$ProfileEnum = map;
    }
}
