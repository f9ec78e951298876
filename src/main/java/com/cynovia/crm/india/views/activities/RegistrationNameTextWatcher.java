/*
 * Filters name input as the user types and restores a field's normal look, using only state held
 * by RegistrationNameActivity: nameRegex, and the binding with its two text fields, their layouts
 * and upgradeBtn. For each change, TextWatcher calls onTextChanged first, which here clears helper
 * text and resets colors. It then calls afterTextChanged, which tests the whole text against
 * nameRegex and trims it when the test fails. The binding is read afresh at every step and must be
 * set before the fields are edited; a null value at any read ends the call with an exception. The
 * two variants share this logic and differ only in the field they touch and in which callback
 * enables upgradeBtn.
 */
package com.cynovia.crm.india.views.activities;

import app.ui.binding.PartnerShipNameBinding;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;

import app.resources.ColorIds;

import java.util.regex.Pattern;

/**
 * {@link TextWatcher} used by {@link RegistrationNameActivity} to enforce
 * name validation as the user types into the name input fields.
 *
 * - Variant 0 – `edPartnerShipCode` (first-name field).
 * - Any other variant – `endDate` (last-name field).
 *
 * `afterTextChanged` removes the last character when the text no longer matches
 * the activity's `nameRegex`. `onTextChanged` clears the field layout's helper text
 * and resets its stroke and hint colors. The upgrade button is re-enabled on
 * changes to either field.
 */
public final class RegistrationNameTextWatcher implements TextWatcher {

    /** Selects which field this watcher serves. */
    public final int variant;

    /** The {@link RegistrationNameActivity} on which action is performed. */
    public final RegistrationNameActivity activity;

    /**
     * @param activity the hosting {@link RegistrationNameActivity}
     * @param variant  `0` = first name, otherwise last name
     */
    public RegistrationNameTextWatcher(RegistrationNameActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * Pattern.matches needs the entire text to match, yet only the last character is removed.
     * Example, supposing nameRegex accepted only letters: "Ann1" becomes "Ann", but "A1nn" loses
     * its final "n" and still fails.
     */
    @Override
    public void afterTextChanged(Editable s1) {
        switch(variant) {
            case 0:{
                f.s(s1, "s1");
                int length = s1.length();
                // Empty text is never tested, so clearing a field is always accepted.
                if (length > 0) {
                    String nameRegex = activity.nameRegex;
                    if (!Pattern.matches(nameRegex, s1.toString())) {
                        // Drops exactly one character at the end, wherever the failing character
                        // sits.
                        s1.delete(length - 1, length);
                        String obj = s1.toString();
                        if (activity.binding != null) {
                            PartnerShipNameBinding partnerShipNameBinding = activity.binding;
                            // If this watcher is attached to edPartnerShipCode, setText fires it again, so
                            // the check repeats on the shorter text until it matches or is empty.
                            partnerShipNameBinding.edPartnerShipCode.setText(obj);
                            if (activity.binding != null) {
                                // setText moves the cursor, so the cursor is put back at the end
                                // of the restored text. A null text skips this and leaves the
                                // cursor where setText put it.
                                CharSequence text = activity.binding.edPartnerShipCode.getText();
                                if (text != null) {
                                    int length2 = text.length();
                                    if (activity.binding != null) {
                                        PartnerShipNameBinding partnerShipNameBinding2 = activity.binding;
                                        partnerShipNameBinding2.edPartnerShipCode.setSelection(length2);
                                        break;
                                    } else {
                                        f.J("binding");
                                        throw null;
                                    }
                                }
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        } else {
                            // A null binding here ends the call after s has already been
                            // shortened.
                            f.J("binding");
                            throw null;
                        }
                    }
                }
                // Variant 0 does not enable upgradeBtn here; its onTextChanged does that on every
                // keystroke.
                break;
            }
            default:{
                f.s(s1, "s1");
                int length = s1.length();
                if (length > 0) {
                    String nameRegex = activity.nameRegex;
                    if (!Pattern.matches(nameRegex, s1.toString())) {
                        // The same trimming, applied to the last-name field endDate.
                        s1.delete(length - 1, length);
                        String obj = s1.toString();
                        if (activity.binding != null) {
                            PartnerShipNameBinding partnerShipNameBinding3 = activity.binding;
                            partnerShipNameBinding3.endDate.setText(obj);
                            if (activity.binding != null) {
                                CharSequence text = activity.binding.endDate.getText();
                                if (text != null) {
                                    int length2 = text.length();
                                    if (activity.binding != null) {
                                        PartnerShipNameBinding partnerShipNameBinding4 = activity.binding;
                                        // Unlike the first-name branch, no break follows, so
                                        // control continues to enable upgradeBtn below.
                                        partnerShipNameBinding4.endDate.setSelection(length2);
                                    } else {
                                        f.J("binding");
                                        throw null;
                                    }
                                }
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    }
                }
                // Runs after every last-name edit, trimmed or not, so the button is enabled even
                // when the text was just rejected.
                if (activity.binding != null) {
                    BaseActivity.setViewEnabled(activity.binding.upgradeBtn, true);
                    break;
                } else {
                    f.J("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Neither variant acts before a change; only the call on s runs.
        switch(variant) {
            case 0:{
                f.s(s, "s");
                break;
            }
            default:{
                f.s(s, "s");
                break;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        switch(variant) {
            case 0:{
                f.s(s, "s");
                // Each restyling step reads activity.binding again, and the first null it meets
                // ends the call with an exception.
                if (activity.binding != null) {
                    PartnerShipNameBinding partnerShipNameBinding = activity.binding;
                    partnerShipNameBinding.edPartnerShipCodeLayout.setHelperText(null);
                    if (activity.binding != null) {
                        PartnerShipNameBinding partnerShipNameBinding2 = activity.binding;
                        // getColor turns the color resource into an int for the stroke; the hint
                        // gets the same kind of value as a single-color ColorStateList.
                        int colorId = activity.getColor(ColorIds.edit_bottom_color);
                        partnerShipNameBinding2.edPartnerShipCodeLayout.setBoxStrokeColor(colorId);
                        if (activity.binding != null) {
                            PartnerShipNameBinding partnerShipNameBinding3 = activity.binding;
                            partnerShipNameBinding3.edPartnerShipCodeLayout.setHintTextColor(ColorStateList.valueOf(activity.getColor(ColorIds.hint_color)));
                            if (activity.binding != null) {
                                PartnerShipNameBinding partnerShipNameBinding4 = activity.binding;
                                // Any keystroke in the first-name field enables upgradeBtn before
                                // afterTextChanged has checked the text.
                                BaseActivity.setViewEnabled(partnerShipNameBinding4.upgradeBtn, true);
                                break;
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }
            }
            // This branch makes no call on s and leaves upgradeBtn to afterTextChanged.
            default:{
                if (activity.binding != null) {
                    PartnerShipNameBinding partnerShipNameBinding5 = activity.binding;
                    partnerShipNameBinding5.endDateLayout.setHelperText(null);
                    if (activity.binding != null) {
                        PartnerShipNameBinding partnerShipNameBinding6 = activity.binding;
                        int colorId2 = activity.getColor(ColorIds.edit_bottom_color);
                        partnerShipNameBinding6.endDateLayout.setBoxStrokeColor(colorId2);
                        if (activity.binding != null) {
                            PartnerShipNameBinding partnerShipNameBinding7 = activity.binding;
                            partnerShipNameBinding7.endDateLayout.setHintTextColor(ColorStateList.valueOf(activity.getColor(ColorIds.hint_color)));
                            break;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    } else {
                        f.J("binding");
                        throw null;
                    }
                } else {
                    f.J("binding");
                    throw null;
                }
            }
        }
    }
}
