/*
 * Reacts to edits in one of three input fields of the fuel confirmation screen, picked by the
 * section number given at construction: 0 for the pump number, 1 for the odometer and any other
 * value for the fleet ID. Each edit writes results back into the shared fragment, such as its
 * isFormValid flag and the static placeholder text for the pump. For the other two fields it
 * refreshes that field's font. It then asks the fragment to revalidate the form.
 */
package com.cynovia.crm.common.views.ota;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.ConfirmFuelSelectionBinding;

import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * Fixed for the watcher's life; it picks the branch taken in afterTextChanged.
     */
    public final int section;

    public final ConfirmFuelSelectionFragment fragment;
    public AmountTextWatcher(ConfirmFuelSelectionFragment fragment, int section) {
        this.section = section;
        this.fragment = fragment;
    }

    /**
     * Truncates the parsed value toward zero, so "3.7" gives 3 and "-0.9" gives 0. Text that does
     * not parse gives 0, including a null CharSequence, which String.valueOf turns into "null".
     */
    private static int pumpIntegerPart(CharSequence text) {
        try {
            return (int) Double.parseDouble(String.valueOf(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (section) {
            case 0: {
                // A pump number counts only if its integer part is nonzero: "3" and "3.7" pass,
                // "0" and "0.5" fail. Text that Double.parseDouble rejects also fails.
                if (editable != null && editable.length() > 0) {
                    ConfirmFuelSelectionBinding binding = fragment.binding;
                    if (binding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    // Validity is judged from the pump field held by the binding, while the
                    // placeholder below is built from the edited text itself.
                    if (pumpIntegerPart(binding.edPumpNumber.getText()) != 0) {
                        ConfirmFuelSelectionBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        binding2.tilPumpNumber.setHelperText("");
                        fragment.isFormValid = true;
                        // stationInfo and placeholderText are static, so they are shared by every
                        // fragment instance. With store name "Main St" and text "3", the
                        // placeholder becomes "Main St - 3".
                        StoreWIthDistance storeWIthDistance = ConfirmFuelSelectionFragment.stationInfo;
                        if (storeWIthDistance == null) {
                            com.bumptech.glide.f.J("stationInfo");
                            throw null;
                        }
                        ConfirmFuelSelectionFragment.placeholderText = storeWIthDistance.getStoreName() + " - " + editable;
                    } else {
                        fragment.isFormValid = false;
                    }
                } else {
                    fragment.isFormValid = false;
                }
                // Runs on every edit of this field, after isFormValid has been set in whichever of
                // the three branches was taken.
                fragment.validateForm();
                break;
            }
            case 1: {
                // Odometer edits act only when a card is selected and its status passes the check
                // against "APPROVED". Otherwise nothing changes and the form is not revalidated.
                if (fragment.selectedCard != null && com.bumptech.glide.f.c(fragment.selectedCard.getStatus(), "APPROVED")) {
                    fragment.updateOdometerFont();
                    fragment.validateForm();

                }
                break;
            }
            default: {

                // The fleet ID field follows the same card and status gate as the odometer field.
                if (fragment.selectedCard != null && com.bumptech.glide.f.c(fragment.selectedCard.getStatus(), "APPROVED")) {
                    fragment.updateFleetIdFont();
                    fragment.validateForm();
                }

                break;
            }
        }

    }
}
