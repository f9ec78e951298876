/*
 * Starts OnBoardScreenActivity from the app tour, always with isFromTourView set to true. classId
 * 0 sends isPaymentWalkthroughData false, and any other value sends true. A click is ignored when
 * the activity reports it as rapid, so a quick repeat tap does not start the screen again.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.f;

/**
 * Opens the onboarding screen from the app tour; classId selects the walkthrough variant.
 */
public final class AppTourClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own case; every other value takes the default branch.
     */
    public final int classId;
    public final AppTourActivity receiver;

    public AppTourClickListener(AppTourActivity receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        AppTourActivity appTourActivity = this.receiver;
        switch (classId) {
            case 0:
                f.s(appTourActivity, "this$0");
                // The rapid-click check comes first, and when it returns true the click ends
                // without building an intent.
                if (!appTourActivity.isRapidClick()) {
                    Boolean bool = Boolean.FALSE;
                    Boolean bool2 = Boolean.TRUE;
                    Intent intent = new Intent(appTourActivity, (Class<?>) OnBoardScreenActivity.class);
                    intent.putExtra("isFromTourView", bool2);
                    intent.putExtra("isPaymentWalkthroughData", bool);
                    appTourActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                f.s(appTourActivity, "this$0");
                if (!appTourActivity.isRapidClick()) {
                    Boolean bool3 = Boolean.TRUE;
                    Intent intent2 = new Intent(appTourActivity, (Class<?>) OnBoardScreenActivity.class);
                    intent2.putExtra("isFromTourView", bool3);
                    // Same two extras as case 0, but here both carry TRUE.
                    intent2.putExtra("isPaymentWalkthroughData", bool3);
                    appTourActivity.startActivity(intent2);
                    return;
                }
                return;
        }
    }
}
