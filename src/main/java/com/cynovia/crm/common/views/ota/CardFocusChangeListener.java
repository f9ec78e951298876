/*
 * Highlights the bordered card around one input field while that field has focus, and clears the
 * highlight when focus leaves. The section number passed at construction picks the card: 0 the
 * blueCardBorderBox card, 1 the odometer card, any other value the fleet card. Each change reads
 * the binding from the shared fragment at the moment of the event, so the binding must still be
 * set then.
 */
package com.cynovia.crm.common.views.ota;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.binding.ConfirmFuelSelectionBinding;
import app.resources.ColorIds;

public final class CardFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Fixed at construction; selects which of the three border cards this listener paints.
     */
    public final int section;
    public final ConfirmFuelSelectionFragment fragment;

    public CardFocusChangeListener(ConfirmFuelSelectionFragment fragment, int section) {
        this.section = section;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int size = this.section;
        ConfirmFuelSelectionFragment fragment = this.fragment;
        switch (size) {
            case 0:
                if (hasFocus) {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding != null) {
                        // Resolving the colour needs the fragment's context, and requireContext
                        // throws IllegalStateException if the fragment is detached when focus
                        // arrives.
                        int color = ContextCompat.getColor(fragment.requireContext(), ColorIds.inputBorderColor);
                        binding.blueCardBorderBox.setCardBackgroundColor(color);
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                } else {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding != null) {
                        // A transparent background hides the border again. The gained and lost
                        // branches must stay paired so that a card never keeps its highlight after
                        // focus moves on.
                        binding.blueCardBorderBox.setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                }
                break;

            case 1:
                if (hasFocus) {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding != null) {
                        // Same colour resource as section 0, applied to the odometer card instead.
                        int color2 = ContextCompat.getColor(fragment.requireContext(), ColorIds.inputBorderColor);
                        binding.odometerBlueCardBorderBox.setCardBackgroundColor(color2);
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                } else {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.odometerBlueCardBorderBox.setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                }
                break;

            default:
                if (hasFocus) {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding != null) {
                        // Same colour again, applied to the fleet card, for every section value
                        // other than 0 and 1.
                        int color3 = ContextCompat.getColor(fragment.requireContext(), ColorIds.inputBorderColor);
                        binding.fleetBlueCardBorderBox.setCardBackgroundColor(color3);
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                } else {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.fleetBlueCardBorderBox.setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                }
                break;
        }

    }
}
