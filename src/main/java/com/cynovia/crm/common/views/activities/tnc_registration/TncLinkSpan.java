package com.cynovia.crm.common.views.activities.tnc_registration;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.firebase.sessions.E_2;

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
        // Index 0 passes "tnc". Every other index passes "privacy".
        switch (this.index) {
            case 0: {
                E_2.g(this.activity, "tnc");
                return;
            }
        }
        E_2.g(this.activity, "privacy");
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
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
