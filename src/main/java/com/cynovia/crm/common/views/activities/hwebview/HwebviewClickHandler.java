/*
 * Click listener for BLinkCardActivity whose index picks the action: 0 opens the web view screen
 * in onboarding mode, and any other value restarts at the splash screen.
 */
package com.cynovia.crm.common.views.activities.hwebview;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.common.enums.HFiveEnum;

public final class HwebviewClickHandler implements View.OnClickListener {
    public final int index;
    public final BLinkCardActivity activity;

    public HwebviewClickHandler(BLinkCardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                f.s(this.activity, "this$0");
                // The enum travels as a Serializable extra under "webViewType".
                this.activity.startActivity(new Intent(this.activity, HFiveWebViewActivity.class).putExtra("webViewType", HFiveEnum.ON_BOARDING));
                return;
            default:
                f.s(this.activity, "this$0");
                this.activity.restartToSplash();
                return;
        }
    }
}
