/*
 * A link span whose click action and drawing both depend on classId. Values 0 and 1 open the web
 * pages keyed "tnc" and "privacy" from the splash screen. Any other value records a back-button
 * source and triggers account creation on the guest view screen. For drawing, 0 and 1 get an
 * underline and one fixed color without the superclass style, while other values apply the
 * superclass style first and then override its color.
 */
package com.cynovia.crm.common.views.activities;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;

/**
 * Clickable link text; classId selects the link target and its styling.
 */
public final class LinkClickableSpan extends ClickableSpan {
    /**
     * Also decides the cast target: the receiver must be a SplashActivity for 0 and 1 and a
     * GuestViewActivity otherwise, or the click throws ClassCastException.
     */
    public final int classId;
    public final BaseActivity receiver;

    public LinkClickableSpan(BaseActivity receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int classId = this.classId;
        BaseActivity baseActivity = this.receiver;
        switch (classId) {
            case 0:
                f.s(view, "widget");
                CommonNavigation.openWebPage((SplashActivity) baseActivity, "tnc");
                return;
            case 1:
                f.s(view, "widget");
                CommonNavigation.openWebPage((SplashActivity) baseActivity, "privacy");
                return;
            default:
                f.s(view, "widget");
                // The static back-button source is set before the click handler runs, so
                // registration started from it can read this value.
                RegistrationActivity.backButtonSource = "guestview_signinbottom_CTA";
                GuestViewActivity guestViewActivity = (GuestViewActivity) baseActivity;
                guestViewActivity.onCreateAccountClick();
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        int classId = this.classId;
        switch (classId) {
            // Cases 0 and 1 set the same packed ARGB color and skip super.updateDrawState, so the
            // TextPaint's link color is never applied to these spans.
            case 0:
                f.s(textPaint, "ds");
                textPaint.setUnderlineText(true);
                textPaint.setColor(-16777216);
                return;
            case 1:
                f.s(textPaint, "ds");
                textPaint.setUnderlineText(true);
                textPaint.setColor(-16777216);
                return;
            default:
                f.s(textPaint, "ds");
                // Super runs first because ClickableSpan's own drawing sets the link color and
                // underline. The two calls after it then replace that color with a fixed value.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(-16776961);
                return;
        }
    }
}
