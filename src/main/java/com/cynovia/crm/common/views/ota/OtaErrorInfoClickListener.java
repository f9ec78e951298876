/*
 * Handles clicks on the error-info screen, with clickId choosing the action. For id 0, the screen
 * only finishes when its error code says shouldRetry is TRUE. In every other case, including a
 * missing error code or a shouldRetry of false or null, it calls handleBackOrClose. Any other
 * click id calls handleBackOrClose directly.
 */
package com.cynovia.crm.common.views.ota;

import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.common.model.response.otaerrorcodes.Otacode;

public final class OtaErrorInfoClickListener implements View.OnClickListener {
    /**
     * 0 selects the shouldRetry check in onClick; any other value goes straight to
     * handleBackOrClose.
     */
    public final int clickId;
    public final OTAErrorInfoActivity activity;

    public OtaErrorInfoClickListener(OTAErrorInfoActivity oTAErrorInfoActivity, int i) {
        this.clickId = i;
        this.activity = oTAErrorInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickId;
        OTAErrorInfoActivity oTAErrorInfoActivity2 = this.activity;
        switch (i) {
            case 0:
                f.s(oTAErrorInfoActivity2, "this$0");
                Otacode otacode = oTAErrorInfoActivity2.errorCode;
                kotlin.Unit result;
                // result stays null only when there is no error code, and that case falls through
                // to handleBackOrClose below.
                if (otacode != null) {
                    if (f.c(otacode.getShouldRetry(), Boolean.TRUE)) {
                        oTAErrorInfoActivity2.finish();
                    } else {
                        oTAErrorInfoActivity2.handleBackOrClose();
                    }
                    result = kotlin.Unit.INSTANCE;
                } else {
                    result = null;
                }
                if (result == null) {
                    oTAErrorInfoActivity2.handleBackOrClose();
                }
                return;
            default:
                f.s(oTAErrorInfoActivity2, "this$0");
                oTAErrorInfoActivity2.handleBackOrClose();
                return;
        }
    }
}
