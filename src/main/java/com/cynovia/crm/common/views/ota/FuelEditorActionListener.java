/*
 * Handles the keyboard's Next action by scrolling the screen's scroll view down and moving focus
 * to the fleet ID field.
 */
package com.cynovia.crm.common.views.ota;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.ConfirmFuelSelectionBinding;

public final class FuelEditorActionListener implements TextView.OnEditorActionListener {
    public final ConfirmFuelSelectionFragment fragment;

    public FuelEditorActionListener(ConfirmFuelSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // "Next" action: scroll down and move focus to the fleet ID field
        if (i == 5) {
            ConfirmFuelSelectionBinding binding = fragment.binding;
            if (binding != null) {
                // 130 is View.FOCUS_DOWN, so fullScroll moves to the bottom of the scroll view
                // before focus changes.
                binding.scrollView.fullScroll(130);
                ConfirmFuelSelectionBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    binding2.edFleetId.requestFocus();
                    // Returning true marks the action as handled, so the default Next handling
                    // does not also move focus. Other actions return false and keep their default
                    // behaviour.
                    return true;
                }
                com.bumptech.glide.f.J("binding");
                throw null;
            }
            com.bumptech.glide.f.J("binding");
            throw null;
        }
        return false;
    }
}
