/*
 * Keeps the registration form data in step with one text field. Each instance is built for one
 * holder, one FieldsItem and a viewType, and viewType decides both the class the holder is cast to
 * and how afterTextChanged stores the text. Values go into RegistrationActivity's static formData
 * map under the field type, into fieldErrors as well for mandatory fields, and into fieldStates
 * under the holder's adapter position. onTextChanged runs before afterTextChanged on each edit
 * and, for every type, clears the helper text and resets the box stroke and hint colours.
 */
package com.cynovia.crm.common.views.activities.register;

import kotlin.text.StringsKt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.model.response.regConfig.FieldsItem;

import app.ui.binding.EditTextFieldBinding;
import app.ui.binding.FieldItemBinding;
import app.resources.ColorIds;

import java.util.HashMap;
import java.util.regex.Pattern;

import kotlin.collections.MapsKt;

public final class RegistrationFieldWatcher implements TextWatcher {
    /**
     * Values 0 to 3 select FieldViewHolder, SecondaryFieldViewHolder, DropdownFieldViewHolder and
     * TextFieldViewHolder, and any other value selects PhoneFieldViewHolder. The holder passed in
     * must be of the class its viewType names, or the casts below throw ClassCastException.
     */
    public final int viewType;
    public final RecyclerView.ViewHolder holder;
    public final FieldsItem field;

    public RegistrationFieldWatcher(RecyclerView.ViewHolder viewHolder, FieldsItem fieldsItem, int viewType) {
        this.viewType = viewType;
        this.holder = viewHolder;
        this.field = fieldsItem;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int viewType = this.viewType;
        RecyclerView.ViewHolder viewHolder = this.holder;
        FieldsItem fieldsItem = this.field;
        switch (viewType) {
            case 0:
                // Plain fields store the raw text untrimmed, even when empty, so an emptied field
                // keeps "" in formData rather than losing its entry.
                if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                    RegistrationActivity.fieldErrors.put(fieldsItem.getType(), String.valueOf(editable));
                }
                RegistrationActivity.formData.put(fieldsItem != null ? fieldsItem.getType() : null, String.valueOf(editable));
                RegistrationActivity.fieldStates.put(((FieldViewHolder) viewHolder).getAdapterPosition(), String.valueOf(editable));
                break;
            case 1:
                // drop the character before the cursor when the text no longer matches the allowed pattern
                if (!f.c(fieldsItem != null ? fieldsItem.getType() : null, "email") && !f.c(fieldsItem != null ? fieldsItem.getType() : null, "referral") && editable != null) {
                    int length = editable.length();
                    // Email and referral fields skip this filter. Example: if nameRegex rejects
                    // "Ann1" typed with the cursor at 4, delete(3, 4) leaves "Ann". A selection
                    // end of 0 or past the end falls back to the last character.
                    if (length > 0 && !Pattern.matches(RegistrationActivity.nameRegex, editable.toString())) {
                        int end = Selection.getSelectionEnd(editable);
                        if (end <= 0 || end > length) {
                            end = length;
                        }
                        editable.delete(end - 1, end);
                        SecondaryFieldViewHolder secondaryFieldViewHolder = (SecondaryFieldViewHolder) viewHolder;
                        String trimmedText = editable.toString();
                        // setText runs the text watchers again on the shortened text before this
                        // call carries on.
                        secondaryFieldViewHolder.binding.editText.setText(trimmedText);
                        EditTextFieldBinding fieldBinding = secondaryFieldViewHolder.binding;
                        CharSequence currentText = fieldBinding.editText.getText();
                        if (currentText != null) {
                            // setText puts the cursor at the start, so it is moved back to
                            // where the character was removed.
                            fieldBinding.editText.setSelection(Math.min(end - 1, currentText.length()));
                        }
                    }
                }
                // Emptiness is judged on the untrimmed text while the stored values are trimmed,
                // so "  " puts "" into formData; fieldStates keeps the untrimmed text.
                if (!TextUtils.isEmpty(String.valueOf(editable))) {
                    if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                        RegistrationActivity.fieldErrors.put(fieldsItem.getType(), StringsKt.trim((CharSequence) String.valueOf(editable)).toString());
                    }
                    RegistrationActivity.formData.put(fieldsItem != null ? fieldsItem.getType() : null, StringsKt.trim((CharSequence) String.valueOf(editable)).toString());
                } else {
                    if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                        RegistrationActivity.fieldErrors.remove(fieldsItem.getType());
                    }
                    RegistrationActivity.formData.remove(fieldsItem != null ? fieldsItem.getType() : null);
                }
                RegistrationActivity.fieldStates.put(((SecondaryFieldViewHolder) viewHolder).getAdapterPosition(), String.valueOf(editable));
                break;
            case 2:
                // Dropdown and text types do nothing while sharedFieldListener is null: no options
                // are loaded and no map is updated. The listener is cast to RegistrationActivity,
                // so it must be of that class.
                FieldListener fieldListener = RegistrationListenerHolder.sharedFieldListener;
                if (fieldListener != null) {
                    DropdownFieldViewHolder dropdownFieldViewHolder = (DropdownFieldViewHolder) viewHolder;
                    ((RegistrationActivity) fieldListener).loadFieldOptions(dropdownFieldViewHolder.getAdapterPosition(), String.valueOf(editable));
                    if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                        RegistrationActivity.fieldErrors.put(fieldsItem.getType(), String.valueOf(editable));
                    }
                    RegistrationActivity.formData.put(fieldsItem != null ? fieldsItem.getType() : null, String.valueOf(editable));
                    RegistrationActivity.fieldStates.put(dropdownFieldViewHolder.getAdapterPosition(), String.valueOf(editable));
                    break;
                }
                break;
            case 3:
                FieldListener fieldListener2 = RegistrationListenerHolder.sharedFieldListener;
                // Same steps as the dropdown case, for a TextFieldViewHolder.
                if (fieldListener2 != null) {
                    TextFieldViewHolder textFieldViewHolder = (TextFieldViewHolder) viewHolder;
                    ((RegistrationActivity) fieldListener2).loadFieldOptions(textFieldViewHolder.getAdapterPosition(), String.valueOf(editable));
                    if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                        RegistrationActivity.fieldErrors.put(fieldsItem.getType(), String.valueOf(editable));
                    }
                    RegistrationActivity.formData.put(fieldsItem != null ? fieldsItem.getType() : null, String.valueOf(editable));
                    RegistrationActivity.fieldStates.put(textFieldViewHolder.getAdapterPosition(), String.valueOf(editable));
                    break;
                }
                break;
            default:
                // only labels known in the map are stored, using their mapped value
                HashMap<String, String> labels = RegistrationActivity.vehicleTypeLabels;
                // Text that is not a key of the map stores nothing, fieldStates included, so
                // earlier values remain. Example: if the map holds label L with value V, typing L
                // puts V into formData and L into fieldStates.
                if (labels.containsKey(String.valueOf(editable))) {
                    if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                        RegistrationActivity.fieldErrors.put(fieldsItem.getType(), MapsKt.getValue(labels, String.valueOf(editable)));
                    }
                    RegistrationActivity.formData.put(fieldsItem != null ? fieldsItem.getType() : null, MapsKt.getValue(labels, String.valueOf(editable)));
                    RegistrationActivity.fieldStates.put(((PhoneFieldViewHolder) viewHolder).getAdapterPosition(), String.valueOf(editable));
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int viewType = this.viewType;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // typing clears the helper text and restores the default field colours
        switch (viewType) {
            // All five branches do the same three resets and differ only in holder class and in
            // where the TextInputLayout sits: secondItem cast to TextInputLayout for
            // FieldItemBinding holders, inputLayout for the EditTextFieldBinding of
            // SecondaryFieldViewHolder.
            case 0: {
                FieldViewHolder fieldViewHolder = (FieldViewHolder) viewHolder;
                ((TextInputLayout) fieldViewHolder.binding.secondItem).setHelperText(null);
                FieldItemBinding fieldBinding = fieldViewHolder.binding;
                TextInputLayout inputLayout = (TextInputLayout) fieldBinding.secondItem;
                int editBottomColor = ColorIds.edit_bottom_color;
                Context context = fieldViewHolder.context;
                inputLayout.setBoxStrokeColor(context.getColor(editBottomColor));
                ((TextInputLayout) fieldBinding.secondItem).setHintTextColor(ColorStateList.valueOf(context.getColor(ColorIds.hint_color)));
                return;
            }
            case 1: {
                SecondaryFieldViewHolder secondaryFieldViewHolder = (SecondaryFieldViewHolder) viewHolder;
                secondaryFieldViewHolder.binding.inputLayout.setHelperText(null);
                EditTextFieldBinding fieldBinding = secondaryFieldViewHolder.binding;
                TextInputLayout inputLayout = fieldBinding.inputLayout;
                int editBottomColor = ColorIds.edit_bottom_color;
                Context context = secondaryFieldViewHolder.context;
                inputLayout.setBoxStrokeColor(context.getColor(editBottomColor));
                fieldBinding.inputLayout.setHintTextColor(ColorStateList.valueOf(context.getColor(ColorIds.hint_color)));
                return;
            }
            case 2: {
                DropdownFieldViewHolder dropdownFieldViewHolder = (DropdownFieldViewHolder) viewHolder;
                ((TextInputLayout) dropdownFieldViewHolder.binding.secondItem).setHelperText(null);
                FieldItemBinding fieldBinding = dropdownFieldViewHolder.binding;
                TextInputLayout inputLayout = (TextInputLayout) fieldBinding.secondItem;
                int editBottomColor = ColorIds.edit_bottom_color;
                Context context = dropdownFieldViewHolder.context;
                inputLayout.setBoxStrokeColor(context.getColor(editBottomColor));
                ((TextInputLayout) fieldBinding.secondItem).setHintTextColor(ColorStateList.valueOf(context.getColor(ColorIds.hint_color)));
                return;
            }
            case 3: {
                TextFieldViewHolder textFieldViewHolder = (TextFieldViewHolder) viewHolder;
                ((TextInputLayout) textFieldViewHolder.binding.secondItem).setHelperText(null);
                FieldItemBinding fieldBinding = textFieldViewHolder.binding;
                TextInputLayout inputLayout = (TextInputLayout) fieldBinding.secondItem;
                int editBottomColor = ColorIds.edit_bottom_color;
                Context context = textFieldViewHolder.context;
                inputLayout.setBoxStrokeColor(context.getColor(editBottomColor));
                ((TextInputLayout) fieldBinding.secondItem).setHintTextColor(ColorStateList.valueOf(context.getColor(ColorIds.hint_color)));
                return;
            }
            default: {
                // As in afterTextChanged, any viewType above 3 must come with a
                // PhoneFieldViewHolder.
                PhoneFieldViewHolder phoneFieldViewHolder = (PhoneFieldViewHolder) viewHolder;
                ((TextInputLayout) phoneFieldViewHolder.binding.secondItem).setHelperText(null);
                FieldItemBinding fieldBinding = phoneFieldViewHolder.binding;
                TextInputLayout inputLayout = (TextInputLayout) fieldBinding.secondItem;
                int editBottomColor = ColorIds.edit_bottom_color;
                Context context = phoneFieldViewHolder.context;
                inputLayout.setBoxStrokeColor(context.getColor(editBottomColor));
                ((TextInputLayout) fieldBinding.secondItem).setHintTextColor(ColorStateList.valueOf(context.getColor(ColorIds.hint_color)));
                return;
            }
        }
    }
}
