/*
 * Clickable span for the links in the terms text: index 0 opens the page keyed "tnc" through
 * CommonNavigation, and any other index opens the "privacy" page. Both indices draw the link
 * underlined in the same fixed colour, replacing the span's default link styling.
 */
package com.cynovia.crm.common.views.activities.tnc_registration;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cynovia.crm.common.helper.CommonNavigation;

public final class TncLinkSpan
extends ClickableSpan {
    public final TncActivity activity;

    public final int index;

    public TncLinkSpan(TncActivity tncActivity, int n) {
        this.index = n;
        this.activity = tncActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                CommonNavigation.openWebPage(this.activity, "tnc");
                return;
            }
        }
        CommonNavigation.openWebPage(this.activity, "privacy");
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The switch keeps a per-index structure, but both branches set identical styling.
        switch (this.index) {
            case 0: {
                textPaint.setUnderlineText(true);
                textPaint.setColor(-16777216);
                return;
            }
        }
        textPaint.setUnderlineText(true);
        textPaint.setColor(-16777216);
    }
}
