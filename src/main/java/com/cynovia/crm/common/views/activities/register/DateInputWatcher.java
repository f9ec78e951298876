/*
 * Formats a date text field while the user types and records its value for registration. For each
 * edit beforeTextChanged runs first: it saves the text length and notes whether a backspace is
 * removing a slash. afterTextChanged then uses those fields to drop the digit next to a deleted
 * slash and to append a slash when the text grows to 2 or 5 characters. It also writes the text
 * into RegistrationActivity's static formData, fieldErrors and fieldStates maps, while
 * onTextChanged clears the helper text and restores the default stroke and hint colours.
 */
package com.cynovia.crm.common.views.activities.register;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bumptech.glide.f;
import com.cynovia.crm.common.model.response.regConfig.FieldsItem;

import app.resources.ColorIds;

public final class DateInputWatcher implements TextWatcher {
    /**
     * backspacePressed, previousLength, slashIndex and deletingSlash are written in
     * beforeTextChanged and read in the afterTextChanged of the same edit.
     */
    public boolean backspacePressed;
    public final FieldsItem field;
    public final PlainFieldViewHolder holder;
    public int previousLength;
    public int slashIndex;
    public boolean deletingSlash;

    public DateInputWatcher(PlainFieldViewHolder plainFieldViewHolder, FieldsItem fieldsItem) {
        this.holder = plainFieldViewHolder;
        this.field = fieldsItem;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean isEmpty = TextUtils.isEmpty(String.valueOf(editable));
        FieldsItem fieldsItem = this.field;
        if (!isEmpty) {
            // deleting a slash also removes the digit next to it
            if (this.deletingSlash) {
                int index = this.slashIndex;
                if (index > 0) {
                    // slashIndex is where the slash stood, so once it is gone the digit before it
                    // sits at slashIndex - 1. Example: backspace after the slash in "12/0" leaves
                    // "120" with slashIndex 2, and delete(1, 2) removes the "2" to give "10".
                    if (this.backspacePressed) {
                        f.p(editable);
                        int length = editable.length();
                        int previousIndex = index - 1;
                        if (previousIndex < length) {
                            int slash = this.slashIndex;
                            editable.delete(slash - 1, slash);
                        }
                    } else {
                        f.p(editable);
                        if (index < editable.length()) {
                            int slash = this.slashIndex;
                            editable.delete(slash, slash + 1);
                        }
                    }
                }
            }
            f.p(editable);
            // while typing, a slash is appended after the day and after the month
            int previousLength = this.previousLength;
            int newLength = editable.length();
            // Appending only when the length grew keeps backspace from adding a slash back. The
            // append edits the text again, which runs this watcher once more; that nested call
            // sees previousLength 2 and length 3 (or 5 and 6) and adds nothing. Example: typing
            // "1" then "2" gives "12/".
            if (previousLength < newLength && (newLength == 2 || newLength == 5)) {
                editable.append("/");
            }
            // The text stored here includes the slashes; an empty field removes the entries from
            // both maps instead.
            if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                RegistrationActivity.fieldErrors.put(fieldsItem.getType(), editable.toString());
            }
            RegistrationActivity.formData.put(fieldsItem != null ? fieldsItem.getType() : null, editable.toString());
        } else {
            if (fieldsItem != null && f.c(fieldsItem.getMandatory(), Boolean.TRUE)) {
                RegistrationActivity.fieldErrors.remove(fieldsItem.getType());
            }
            RegistrationActivity.formData.remove(fieldsItem != null ? fieldsItem.getType() : null);
        }
        // fieldStates is keyed by the holder's adapter position and updated on every change, empty
        // or not.
        RegistrationActivity.fieldStates.put(this.holder.getAdapterPosition(), String.valueOf(editable));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int selectionStart = Selection.getSelectionStart(charSequence);
        int selectionEnd = Selection.getSelectionEnd(charSequence);
        // remember whether a single character deleted at the cursor is a slash
        if (charSequence != null) {
            // Only a one-character deletion (count - after == 1) at the character before the
            // cursor, with no selection range, where that character is '/', counts as deleting a
            // slash.
            if (charSequence.length() <= 1 || count - after != 1) {
                this.deletingSlash = false;
            } else if (start == selectionStart - 1 && charSequence.charAt(selectionStart - 1) == '/' && selectionStart == selectionEnd) {
                this.deletingSlash = true;
                this.slashIndex = selectionStart - 1;
                this.backspacePressed = true;
            } else {
                this.deletingSlash = false;
            }
        }
        // Read from the holder's edit text, which still holds the text from before this change.
        this.previousLength = String.valueOf(this.holder.binding.editText.getText()).length();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        PlainFieldViewHolder plainFieldViewHolder = this.holder;
        plainFieldViewHolder.binding.inputLayout.setHelperText((CharSequence) null);
        plainFieldViewHolder.binding.inputLayout.setBoxStrokeColor(plainFieldViewHolder.context.getColor(ColorIds.edit_bottom_color));
        plainFieldViewHolder.binding.inputLayout.setHintTextColor(ColorStateList.valueOf(plainFieldViewHolder.context.getColor(ColorIds.hint_color)));
    }
}
