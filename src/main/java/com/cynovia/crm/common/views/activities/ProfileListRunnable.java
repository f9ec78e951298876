/*
 * Carries a date range and reloads one list of a ProfileListActivity when notified. Mode 0
 * requests transactions and any other mode requests redemptions, both with an empty third
 * argument.
 */
package com.cynovia.crm.common.views.activities;

import api.Notifier;

public final class ProfileListRunnable implements Notifier {
    public final ProfileListActivity activity;
    public final String fromDate;
    public final String toDate;
    public final int mode;
    public ProfileListRunnable(ProfileListActivity profileListActivity, String fromDate, String toDate, int mode) {
        this.mode = mode;
        this.activity = profileListActivity;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public final void notifyChanged() {
        int mode = this.mode;
        String toDate = this.toDate;
        String fromDate = this.fromDate;
        ProfileListActivity profileListActivity = this.activity;
        switch (mode) {
            case 0:
                boolean showGoPlusButton = ProfileListActivity.sShowGoPlusButton;
                com.bumptech.glide.f.s(profileListActivity, "this$0");
                // String.valueOf turns a null date into the text "null" rather than passing null.
                profileListActivity.getTransactions(String.valueOf(fromDate), String.valueOf(toDate), "");
                return;
            default:
                boolean showGoPlusButtonDefault = ProfileListActivity.sShowGoPlusButton;
                com.bumptech.glide.f.s(profileListActivity, "this$0");
                profileListActivity.getRedemptions(String.valueOf(fromDate), String.valueOf(toDate), "");
                return;
        }
    }
}
