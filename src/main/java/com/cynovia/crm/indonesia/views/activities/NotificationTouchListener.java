/*
 * Sets one of NotificationActivity's flags when the user touches a switch;
 * NotificationCheckedChangeListener then checks and clears it. Mode 0 sets isFirstLoad, for the
 * SMS switch; mode 1 sets isSaving, for email; other modes set isRefreshing, for push.
 */
package com.cynovia.crm.indonesia.views.activities;

import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.f;

// Flags that the next checked change of the touched switch comes from the user.
public final class NotificationTouchListener implements View.OnTouchListener {
    public final int mode;
    public final NotificationActivity activity;

    public NotificationTouchListener(NotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        NotificationActivity activity = this.activity;
        switch (mode) {
            case 0: {
                NotificationActivity.Companion companion = NotificationActivity.Companion;
                f.s(activity, "this$0");
                activity.isFirstLoad = true;
                // Returning false leaves the touch unconsumed, so the switch still handles it and
                // toggles, firing the checked-change callback that reads the flag. The flag stays
                // true if the touch does not toggle the switch.
                return false;
            }
            case 1: {
                NotificationActivity.Companion companion = NotificationActivity.Companion;
                f.s(activity, "this$0");
                activity.isSaving = true;
                return false;
            }
            default: {
                NotificationActivity.Companion companion = NotificationActivity.Companion;
                f.s(activity, "this$0");
                activity.isRefreshing = true;
                return false;
            }
        }
    }
}
