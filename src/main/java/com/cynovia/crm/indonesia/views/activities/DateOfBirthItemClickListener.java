/*
 * Stores the choice made in a drop-down of DateOfBirthActivity and enables its save button. Mode 0
 * copies the text of binding.leadingItem into mGender; any other mode copies the same field's text
 * into birthMonth. The value always comes from the field's text, so position and id are not used.
 */
package com.cynovia.crm.indonesia.views.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.EditDetailsEnum;

import app.ui.binding.MultiLayoutBinding;

public final class DateOfBirthItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 sends the selection to mGender; every other value sends it to birthMonth.
     */
    public final int mode;
    public final DateOfBirthActivity activity;

    public DateOfBirthItemClickListener(DateOfBirthActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int mode = this.mode;
        DateOfBirthActivity activity = this.activity;
        switch (mode) {
            case 0: {
                EditDetailsEnum editDetailsType = DateOfBirthActivity.Companion.getEditType();
                f.s(activity, "this$0");
                MultiLayoutBinding binding = activity.binding;
                if (binding != null) {
                    activity.mGender = ((AutoCompleteTextView) binding.leadingItem).getText().toString();
                    // Any selection enables saving, even when the text equals the value already
                    // stored.
                    BaseActivity.setViewEnabled(activity.saveButton, true);
                    return;
                }
                // Reached only with a null binding; the field is left unchanged and the handler
                // ends in an exception.
                f.J("binding");
                throw null;
            }
            default: {
                EditDetailsEnum editDetailsType = DateOfBirthActivity.Companion.getEditType();
                f.s(activity, "this$0");
                MultiLayoutBinding binding = activity.binding;
                if (binding != null) {
                    activity.birthMonth = ((AutoCompleteTextView) binding.leadingItem).getText().toString();
                    BaseActivity.setViewEnabled(activity.saveButton, true);
                    return;
                }
                f.J("binding");
                throw null;
            }
        }
    }
}
