/*
 * Maps enum ordinals to switch case numbers; only ON_BOARDING's slot is filled.
 */
package com.cynovia.crm.common.views.activities.hwebview;

import com.cynovia.crm.common.enums.HFiveEnum;

public abstract class HFiveEnumSwitchMapHolder {

    public static final int[] $SwitchMap$com$shell$crm$common$enums$HFiveEnum;

    static {
        int[] switchMap = new int[HFiveEnum.values().length];
        try {
            HFiveEnum onBoarding = HFiveEnum.ON_BOARDING;
            // Slot 8 is hard-coded, so the enum needs at least nine constants or class setup
            // fails.
            switchMap[8] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shell$crm$common$enums$HFiveEnum = switchMap;
    }

}
