/*
 * Opens the profile list from the redemption-type screen. Mode 0 shows GO_PLUS_POINTS and any
 * other mode shows PARTNER_OFFERS, both with false as the last argument to openProfileList.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;

import com.cynovia.crm.common.enums.ProfileEnum;

public final class RedemptionTypeClickListener implements View.OnClickListener {
    public final RedemptionTypeActivity activity;
    /**
     * Fixed at construction; only 0 differs, and every other value behaves the same.
     */
    public final int mode;
    public RedemptionTypeClickListener(RedemptionTypeActivity redemptionTypeActivity, int mode) {
       this.mode = mode;
        this.activity = redemptionTypeActivity;
    }
    @Override
    public final void onClick(android.view.View view) {
        int mode = this.mode;
        RedemptionTypeActivity redemptionTypeActivity = this.activity;
        switch (mode) {
            case 0:
                com.bumptech.glide.f.s(redemptionTypeActivity, "this$0");
                boolean showGoPlusButton = ProfileListActivity.sShowGoPlusButton;
                com.cynovia.crm.common.helper.CommonNavigation.openProfileList(redemptionTypeActivity, ProfileEnum.GO_PLUS_POINTS, false);
                return;
            default:
                com.bumptech.glide.f.s(redemptionTypeActivity, "this$0");
                boolean defaultShowGoPlusButton = ProfileListActivity.sShowGoPlusButton;
                com.cynovia.crm.common.helper.CommonNavigation.openProfileList(redemptionTypeActivity, ProfileEnum.PARTNER_OFFERS, false);
                return;
        }
    }
}
