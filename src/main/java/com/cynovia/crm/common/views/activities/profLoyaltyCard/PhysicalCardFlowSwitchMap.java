/*
 * Builds, once when the class loads, a table from PhysicalCardEnum ordinal to the case numbers
 * used by EnterCardNumberClickListener's pop-up switch.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard;

import com.cynovia.crm.common.enums.PhysicalCardEnum;

/**
 * Maps PhysicalCardEnum ordinals to the pop-up variants shown by EnterCardNumberClickListener.
 */
public abstract class PhysicalCardFlowSwitchMap {
    public static final int[] $SwitchMap$com$shell$crm$common$enums$PhysicalCardEnum;

    static {
        // Sized to the enum, so every ordinal has a slot, and unset slots stay 0, which the switch
        // treats as its default. Ordinal 0 maps to 1, ordinal 3 to 2 and ordinal 1 to 3.
        int[] mapping = new int[PhysicalCardEnum.values().length];
        try {
            PhysicalCardEnum flow = PhysicalCardEnum.ONBOARD_CLUB_FLOW;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PhysicalCardEnum flow = PhysicalCardEnum.ONBOARD_CLUB_FLOW;
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PhysicalCardEnum flow = PhysicalCardEnum.ONBOARD_CLUB_FLOW;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shell$crm$common$enums$PhysicalCardEnum = mapping;
    }
}
