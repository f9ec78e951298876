/*
 * Reacts to focus changes on two onboarding screens, with the type choosing the screen. Type 0
 * shows or hides a hint field next to the date-of-birth input. Any other type sets the card-number
 * text color and prefills the card prefix whenever the field gains focus.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.base.BaseActivity;
import app.resources.ColorIds;

public final class OnboardingFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final BaseActivity target;

    public OnboardingFocusListener(BaseActivity baseActivity, int n) {
        this.type = n;
        this.target = baseActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            default: {
                OBAddCardActivity activity = (OBAddCardActivity) this.target;
                // Losing focus changes nothing, and prefillCardPrefix runs again on every gain of
                // focus.
                if (hasFocus) {
                    ((TextInputEditText) activity.binding.icon).setTextColor(activity.getColor(ColorIds.textStandardColor));
                    activity.prefillCardPrefix();
                }

                return;
            }
            case 0: {
                CardNumberDobActivity activity = (CardNumberDobActivity) this.target;
                // The length includes whitespace, so a field holding only a space already counts
                // as non-empty and keeps the hint hidden.
                int length = String.valueOf(((TextInputEditText) activity.binding.layoutFromDate).getText()).length();
                // The date hint field is shown (0 is VISIBLE) only while the date field is empty and
                // focused. Once any text is entered it stays gone (8).
                if (length == 0) {
                    ((TextInputEditText) activity.binding.toDate).setVisibility(hasFocus ? 0 : 8);
                } else {
                    ((TextInputEditText) activity.binding.toDate).setVisibility(8);
                }
                return;
            }
        }
    }
}
