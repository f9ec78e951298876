/*
 * Applies a user toggle of one of NotificationActivity's SMS, email or push switches and sends the
 * new subscription state. Each mode pairs with a flag that NotificationTouchListener sets on
 * touch. Mode 0 uses isFirstLoad for smsEnabled, mode 1 uses isSaving for emailEnabled, and other
 * modes use isRefreshing for pushEnabled. A change counts only when its flag is set, so changes
 * made without a prior touch are ignored.
 */
package com.cynovia.crm.indonesia.views.activities;

import android.widget.CompoundButton;

import com.bumptech.glide.f;

public final class NotificationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must equal the mode of the touch listener on the same switch, or a touch sets one flag while
     * this listener checks another.
     */
    public final int mode;
    public final NotificationActivity activity;

    public NotificationCheckedChangeListener(NotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        NotificationActivity activity = this.activity;
        switch (mode) {
            case 0: {
                NotificationActivity.Companion companion = NotificationActivity.Companion;
                f.s(activity, "this$0");
                // The flag is cleared before the update, so one touch lets exactly one change
                // through.
                if (activity.isFirstLoad) {
                    activity.isFirstLoad = false;
                    activity.smsEnabled = isChecked;
                    // Only this channel's field is updated before updateSubscriptionDetails runs;
                    // the other two keep their stored values.
                    activity.updateSubscriptionDetails();
                    return;
                }
                return;
            }
            case 1: {
                NotificationActivity.Companion companion = NotificationActivity.Companion;
                f.s(activity, "this$0");
                if (activity.isSaving) {
                    activity.isSaving = false;
                    activity.emailEnabled = isChecked;
                    activity.updateSubscriptionDetails();
                    return;
                }
                return;
            }
            default: {
                NotificationActivity.Companion companion = NotificationActivity.Companion;
                f.s(activity, "this$0");
                if (activity.isRefreshing) {
                    activity.isRefreshing = false;
                    activity.pushEnabled = isChecked;
                    activity.updateSubscriptionDetails();
                    return;
                }
                return;
            }
        }
    }
}
