/*
 * Opens the profile edit menu from the partner-code screen as a Runnable; kind 0 only launches it,
 * while any other kind also finishes OBPartnerCodeActivity.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;

public final class PartnerCodeRunnable implements Runnable {
    public final int kind;
    public final OBPartnerCodeActivity activity;

    public PartnerCodeRunnable(OBPartnerCodeActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public static final void openProfileEditMenuAndFinish(OBPartnerCodeActivity oBPartnerCodeActivity) {
        com.bumptech.glide.f.s(oBPartnerCodeActivity, "this$0");
        ProfileEditMenuActivity.launch(oBPartnerCodeActivity);
        // finish() runs after the launch and closes the partner-code screen, so it is no longer on
        // the back stack.
        oBPartnerCodeActivity.finish();
    }

    public static final void openProfileEditMenu(OBPartnerCodeActivity oBPartnerCodeActivity) {
        com.bumptech.glide.f.s(oBPartnerCodeActivity, "this$0");
        ProfileEditMenuActivity.launch(oBPartnerCodeActivity);
    }

    @Override
    public final void run() {
        OBPartnerCodeActivity activity = this.activity;
        switch (kind) {
            case 0:
                openProfileEditMenu(activity);
                return;
            default:
                openProfileEditMenuAndFinish(activity);
                return;
        }
    }
}
