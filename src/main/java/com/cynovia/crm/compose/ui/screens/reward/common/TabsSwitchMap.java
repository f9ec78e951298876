package com.cynovia.crm.compose.ui.screens.reward.common;

import com.cynovia.crm.compose.ui.enums.Tabs;

public abstract class TabsSwitchMap {

    // Case index for each Tabs ordinal
    public static final int[] $SwitchMap$com$shell$crm$compose$ui$enums$Tabs;

    static {
        // Only the OFFERS slot is set to case 1. Every other slot stays 0, which matches no case.
        int[] map = new int[Tabs.values().length];
        try {
            Tabs tab = Tabs.OFFERS;
            map[tab.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shell$crm$compose$ui$enums$Tabs = map;
    }
}
