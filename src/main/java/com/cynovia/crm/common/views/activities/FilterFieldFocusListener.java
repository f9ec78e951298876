/*
 * Shows or hides the edDDMMYYYYFrom or edDDMMYYYYTo view of TransactionsFiltersActivity as focus
 * moves on the matching date input. Type 0 handles the from-date pair and any other type the
 * to-date pair. While the date input is empty, the view is visible when the input has focus and
 * gone when the input loses focus. Once the input holds text, the view is hidden on every focus
 * change. The activity's binding must be set, or the listener throws.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;

import app.ui.binding.ContainerBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.OtpFormBinding;

import com.bumptech.glide.f;
import com.google.android.material.textfield.TextInputEditText;

public final class FilterFieldFocusListener implements View.OnFocusChangeListener {
    public final TransactionsFiltersActivity activity;
    /**
     * 0 selects the from-date pair and any other value selects the to-date pair.
     */
    public final int type;

    public FilterFieldFocusListener(TransactionsFiltersActivity transactionsFiltersActivity, int type) {
        this.type = type;
        this.activity = transactionsFiltersActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int type = this.type;
        // 0 is View.VISIBLE. It is switched to 8, View.GONE, only when focus is lost.
        int visibility = 0;
        TransactionsFiltersActivity activity = this.activity;
        switch (type) {
            case 0:
                int defaultResult = TransactionsFiltersActivity.DEFAULT_RESULT;
                f.s(activity, "this$0");
                FaqBinding faqBinding = activity.binding;
                if (faqBinding == null) {
                    f.J("binding");
                    throw null;
                }
                // The from-date text decides whether edDDMMYYYYFrom is shown.
                if (String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding.subtitleLabel).extraView).fromDate).getText()).length() == 0) {
                    FaqBinding faqBinding2 = activity.binding;
                    if (faqBinding2 == null) {
                        f.J("binding");
                        throw null;
                    }
                    // Example: focusing an empty from-date input leaves visibility at 0, so the
                    // view appears. Leaving the input while it is still empty sets 8 and hides the
                    // view.
                    TextInputEditText textInputEditText = (TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding2.subtitleLabel).extraView).edDDMMYYYYFrom;
                    if (!hasFocus) {
                        visibility = 8;
                    }
                    textInputEditText.setVisibility(visibility);
                } else {
                    // Text is present, so hasFocus is ignored and the view is hidden even when the
                    // input gains focus.
                    FaqBinding faqBinding3 = activity.binding;
                    if (faqBinding3 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding3.subtitleLabel).extraView).edDDMMYYYYFrom).setVisibility(8);
                    return;
                }
                return;
            // The same rule applies to the to-date field: its text (toDate) controls the
            // edDDMMYYYYTo view.
            default:
                int defaultResult2 = TransactionsFiltersActivity.DEFAULT_RESULT;
                f.s(activity, "this$0");
                FaqBinding faqBinding4 = activity.binding;
                if (faqBinding4 == null) {
                    f.J("binding");
                    throw null;
                }
                // A null getText() turns into "null" through String.valueOf and so takes the
                // hiding branch.
                if (String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding4.subtitleLabel).extraView).toDate).getText()).length() == 0) {
                    FaqBinding faqBinding5 = activity.binding;
                    if (faqBinding5 == null) {
                        f.J("binding");
                        throw null;
                    }
                    // The to-date view follows the same visible-on-focus, gone-on-blur rule while
                    // its input is empty.
                    TextInputEditText textInputEditText2 = (TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding5.subtitleLabel).extraView).edDDMMYYYYTo;
                    if (!hasFocus) {
                        visibility = 8;
                    }
                    textInputEditText2.setVisibility(visibility);
                } else {
                    FaqBinding faqBinding6 = activity.binding;
                    if (faqBinding6 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding6.subtitleLabel).extraView).edDDMMYYYYTo).setVisibility(8);
                    return;
                }
                return;
        }


    }
}
