/*
 * Binds one read-only dropdown row of the registration form, reading and writing static state kept
 * on RegistrationActivity. bind sets the hint and restores any value saved in fieldStates for this
 * adapter position. It then loads the choices from listState and, after a submit, marks a
 * mandatory field that has no value. Order matters: the previous watcher is removed before any
 * text is set, and the new one is added last, so only later user input reaches it.
 */
package com.cynovia.crm.common.views.activities.register;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.FieldItemBinding;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.model.response.regConfig.FieldsItem;

import java.util.List;
import java.util.Set;

public final class DropdownFieldViewHolder extends RecyclerView.ViewHolder{

    public final FieldItemBinding binding;
    public final Context context;
    /**
     * Holds the watcher added on the previous bind, so a recycled holder can detach it before
     * binding another field.
     */
    private TextWatcher fieldWatcher;

    public DropdownFieldViewHolder(FieldItemBinding binding, Context context) {
        super(binding.getConstraintLayout());
        this.binding = binding;
        this.context = context;
    }

    /**
     * Binds one dropdown field: the hint from the title, a restored value, the choices from
     * listState, and an error look after a submit. Each bind of a mandatory field adds one to
     * RegistrationActivity.emailAttempts, so the count depends on how often rows are bound.
     */
    public final void bind(FieldsItem fieldsItem, List listState) {
        TextInputLayout binding1 = (TextInputLayout) this.binding.secondItem;
        Context appContext = ShellApplication.appContext;
        binding1.setDefaultHintTextColor(
                ColorStateList.valueOf(
                        ContextCompat.getColor(S4_2.k(), ColorIds.black)));
        ((TextInputLayout) this.binding.secondItem).setHint(S4_2.p((fieldsItem != null ? fieldsItem.getTitle() : null), null, 6));
        AutoCompleteTextView binding2 = (AutoCompleteTextView) this.binding.firstItem;
        if (this.fieldWatcher != null) {
            // Detaching before the restore below keeps setText from reaching the watcher of the
            // field this view showed before.
            binding2.removeTextChangedListener(this.fieldWatcher);
        }

        // A null key listener stops typing into the view, so its value can only come from the
        // dropdown choices or the restored state.
        binding2.setKeyListener(null);

        if (fieldsItem != null) {
            Boolean mandatory = fieldsItem.getMandatory();
            if (Boolean.TRUE.equals(mandatory)) {
                RegistrationActivity.emailAttempts++;
            }
        }
        // Restore a previously entered value for this position
        if (RegistrationActivity.fieldStates.get(this.getAdapterPosition()) != null) {
            TextInputLayout binding5 = (TextInputLayout) this.binding.secondItem;
            // Hint animation is turned off so that the restored text does not animate the hint as
            // it appears.
            binding5.setHintAnimationEnabled(false);
            ((AutoCompleteTextView) this.binding.firstItem).setText((CharSequence) RegistrationActivity.fieldStates.get(Integer.valueOf(this.getAdapterPosition())));
        }
        ((AutoCompleteTextView) this.binding.firstItem).setAdapter(new ArrayAdapter(
                this.context, LayoutIds.simple_dropdown_item_1line,
                ViewIds.text1, (List)listState));
        if (RegistrationActivity.isSubmitting) {
            if (fieldsItem != null) {
                Boolean mandatory = fieldsItem.getMandatory();
                if (Boolean.TRUE.equals(mandatory)) {
                    // A mandatory field counts as missing when formData has no key equal to its
                    // type, whatever any value holds. For example, a mandatory field of type
                    // "state" with no "state" key clears emailValid and shows the helper text in
                    // colorAccent.
                    Set formKeys = RegistrationActivity.formData.keySet();
                    String type = fieldsItem.getType();
                    if (!formKeys.contains(type)) {
                        RegistrationActivity.emailValid = false;
                        TextInputLayout binding6 = (TextInputLayout)this.binding.secondItem;
                        binding6.setHelperText(S4_2.p("sh_governance_error", null, 6));
                        binding6 = (TextInputLayout)this.binding.secondItem;
                        binding6.setBoxStrokeColor(this.context.getColor(ColorIds.colorAccent));
                        binding6 = (TextInputLayout)this.binding.secondItem;
                        binding6.setHintTextColor(ColorStateList.valueOf(this.context.getColor(ColorIds.colorAccent)));
                    }
                }
            }
        }

        // The watcher is created after all setText calls, so the restore above never triggers it.
        this.fieldWatcher = new RegistrationFieldWatcher(this, fieldsItem, 2);
        ((AutoCompleteTextView) this.binding.firstItem).addTextChangedListener(this.fieldWatcher);
    }
}
