/*
 * Keeps a city field's suggestions and a second field's styling in step with typing. All state it
 * touches is owned by RegistrationCityActivity: its city map, the city list, the adapter over that
 * list and the binding. For each edit, TextWatcher calls onTextChanged before afterTextChanged, so
 * the layout is restyled before variant 0 rebuilds the suggestion list. The binding must be set
 * before any edit reaches a styling step or the refill path, because a null binding at any read
 * ends the call with an exception.
 */
package com.cynovia.crm.india.views.activities;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.bumptech.glide.f;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.MultiItemBinding;
import app.resources.ColorIds;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

/**
 * {@link TextWatcher} used by {@link RegistrationCityActivity}.
 *
 * Variant 0 refills the city suggestions when the typed text is a key of the
 * activity's city map (and clears them otherwise), and resets the helper text
 * and colors of the footer input layout while typing. Any other variant only
 * resets the helper text and colors of the secondary input layout.
 */
public final class RegistrationCityTextWatcher implements TextWatcher {

    /** Selects which field this watcher serves. */
    public final int variant;

    /** The {@link RegistrationCityActivity} on which action is performed. */
    public final RegistrationCityActivity activity;

    /**
     * @param activity the hosting {@link RegistrationCityActivity}
     * @param variant  selects which field this watcher serves
     */
    public RegistrationCityTextWatcher(RegistrationCityActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only variant 0 keeps suggestions; other variants do nothing with the finished text.
        switch(variant) {
            case 0:{
                f.s(s, "s");
                // The lookup is an exact HashMap key match, so a partial key or empty text empties
                // the suggestions; they only appear once a full key is typed.
                if (TextUtils.isEmpty(s) || !activity.getCityMap().containsKey(s.toString())) {
                    activity.getCityList().clear();
                    ArrayAdapter arrayAdapter2 = activity.getCityAdapter();
                    // A null adapter only skips the redraw; the list is still emptied.
                    if (arrayAdapter2 != null) {
                        arrayAdapter2.notifyDataSetChanged();
                        break;
                    }
                    break;
                } else {
                    // Both the list and the adapter are cleared before refilling, so entries from
                    // an earlier key never mix with the new ones.
                    activity.getCityList().clear();
                    ArrayAdapter arrayAdapter = activity.getCityAdapter();
                    if (arrayAdapter != null) {
                        arrayAdapter.clear();
                    }
                    HashMap hashMap = activity.getCityMap();
                    MultiItemBinding multiItemBinding = activity.binding;
                    if (multiItemBinding != null) {
                        // The key is read again from primaryView rather than from s.
                        // requireNonNull throws NullPointerException if that text is not a key or
                        // maps to null; the check above rules this out only when s and primaryView
                        // hold the same text.
                        Object values = hashMap.get(((AutoCompleteTextView) multiItemBinding.primaryView).getText().toString());
                        Objects.requireNonNull(values);
                        activity.getCityList().addAll((Collection) values);
                        ArrayAdapter arrayAdapter2 = activity.getCityAdapter();
                        if (arrayAdapter2 != null) {
                            arrayAdapter2.notifyDataSetChanged();
                            break;
                        }
                        break;
                    } else {
                        // A null binding ends the call with an exception, after the list has
                        // already been emptied.
                        f.J("binding");
                        throw null;
                    }
                }
            }
            // Variants other than 0 ignore the finished text entirely.
            default:{
                f.s(s, "s");
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Neither variant reacts before a change; only the call on s runs.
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

    /**
     * Clears the helper text of the served input layout and resets its stroke
     * and hint colors.
     */
    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Runs on every keystroke to drop any helper message and restore the normal stroke and
        // hint colors. A message set elsewhere therefore disappears as soon as the user edits.
        switch(variant) {
            case 0:{
                f.s(s, "s");
                MultiItemBinding multiItemBinding = activity.binding;
                if (multiItemBinding != null) {
                    ((TextInputLayout) multiItemBinding.footerView).setHelperText(null);
                    MultiItemBinding multiItemBinding2 = activity.binding;
                    if (multiItemBinding2 != null) {
                        // getColor resolves the color resource to an int. The hint below gets that
                        // color through ColorStateList.valueOf, so it is the same in every state.
                        int compiledColor = activity.getColor(ColorIds.edit_bottom_color);
                        ((TextInputLayout) multiItemBinding2.footerView).setBoxStrokeColor(compiledColor);
                        MultiItemBinding multiItemBinding3 = activity.binding;
                        if (multiItemBinding3 != null) {
                            ((TextInputLayout) multiItemBinding3.footerView).setHintTextColor(ColorStateList.valueOf(activity.getColor(ColorIds.hint_color)));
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
            // Applies the same restyling to secondaryView; a null binding at any of its three
            // reads ends the call with an exception.
            default:{
                f.s(s, "s");
                MultiItemBinding multiItemBinding4 = activity.binding;
                if (multiItemBinding4 != null) {
                    ((TextInputLayout) multiItemBinding4.secondaryView).setHelperText(null);
                    MultiItemBinding multiItemBinding5 = activity.binding;
                    if (multiItemBinding5 != null) {
                        int compiledColor = activity.getColor(ColorIds.edit_bottom_color);
                        ((TextInputLayout) multiItemBinding5.secondaryView).setBoxStrokeColor(compiledColor);
                        MultiItemBinding multiItemBinding6 = activity.binding;
                        if (multiItemBinding6 != null) {
                            ((TextInputLayout) multiItemBinding6.secondaryView).setHintTextColor(ColorStateList.valueOf(activity.getColor(ColorIds.hint_color)));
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
