/*
 * Sets the spoken text for the from-date and to-date fields of TransactionsFiltersActivity. Type 0
 * reads the from-date field and any other type reads the to-date field. The default node setup
 * runs first. An empty field then gets a localized label followed by a fixed date-pattern text. A
 * field with text keeps the node text the superclass gave it. The activity's binding must be set
 * before a node is built, or the call throws.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.ui.binding.ContainerBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.OtpFormBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputEditText;

public final class DateFieldAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TransactionsFiltersActivity activity;
    /**
     * 0 selects the from-date field and every other value selects the to-date field.
     */
    public final int type;

    public DateFieldAccessibilityDelegate(TransactionsFiltersActivity transactionsFiltersActivity, int type) {
        this.type = type;
        this.activity = transactionsFiltersActivity;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        int type = this.type;
        TransactionsFiltersActivity activity = this.activity;
        switch (type) {
            case 0:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                FaqBinding faqBinding = activity.binding;
                if (faqBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // Only an empty field is relabelled. A null getText() becomes "null" through
                // String.valueOf, which has length 4, so it counts as filled.
                if (String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding.subtitleLabel).extraView).fromDate).getText()).length() == 0) {
                    // The localized label is followed directly by the fixed pattern text, which
                    // starts with two spaces as the separator.
                    info.setText(S4_2.p("sh_form", null, 6).concat("  Dee Dee  Em Em  YYYY"));
                    return;
                }
                return;
            default:
                f.s(view, "v");
                f.s(info, "info");
                super.onInitializeAccessibilityNodeInfo(view, info);
                FaqBinding faqBinding2 = activity.binding;
                if (faqBinding2 == null) {
                    f.J("binding");
                    throw null;
                }
                // This applies the same rule as the from-date branch, but reads toDate and uses
                // the sh_to label.
                if (String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding2.subtitleLabel).extraView).toDate).getText()).length() == 0) {
                    info.setText(S4_2.p("sh_to", null, 6).concat("  Dee Dee  Em Em  YYYY"));
                    return;
                }
                return;
        }

    }
}
