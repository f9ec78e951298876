/*
 * Formats a date-of-birth field as the user types, for either of two DateOfBirthActivity classes
 * chosen by an int variant. beforeTextChanged records the text length and whether the change is a
 * single backspace directly over a '/' separator. onTextChanged disables save and clears the
 * helper text. afterTextChanged extends a '/' deletion to the neighbouring digit, appends '/'
 * after the first and second parts, and re-enables save only at ten characters. The fields carry
 * state from the before call to the after call of the same edit.
 */
package com.cynovia.crm.india.views.activities;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.ViewUtils;

/**
 * The activity passed in must be the class that matches the variant, since every branch casts it;
 * a mismatch throws ClassCastException on the first edit.
 */
public final class DateOfBirthTextWatcher implements TextWatcher {
    public final BaseActivity activity;
    public boolean backspace;
    /**
     * Index of the removed '/' in the text before the change, as recorded by beforeTextChanged.
     */
    public int cursorPos;
    public boolean deleting;
    /**
     * Field length captured before each edit; afterTextChanged compares against it so that a slash
     * is added only when the text grew.
     */
    public int previousLength;
    // 0: India date of birth screen, otherwise: Indonesia date of birth screen
    public final int variant;

    public DateOfBirthTextWatcher(BaseActivity baseActivity, int variant) {
        super();
        this.variant = variant;
        this.activity = baseActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.variant) {
            case 0:
                com.cynovia.crm.common.base.BaseActivity baseActivity = this.activity;
                // Save starts disabled on every change; only the ten-character check at the end
                // turns it back on.
                BaseActivity.setViewEnabled(((DateOfBirthActivity) baseActivity).saveButton, false);
                // The date-format hint view is visible only while the field is empty.
                if (editable.length() == 0) {
                    View view3 = ((DateOfBirthActivity) baseActivity).dateFormatField;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                } else {
                    View view4 = ((DateOfBirthActivity) baseActivity).dateFormatField;
                    if (view4 != null) {
                        view4.setVisibility(8);
                    }
                }
                // Removing a '/' separator also removes the digit next to it
                if (this.deleting) {
                    // Example: text 12/05 with the cursor after the slash. Backspace removes the
                    // slash, leaving 1205, and cursorPos 2 makes this delete index 1, giving 105.
                    int i8 = this.cursorPos;
                    if (i8 > 0) {
                        if (this.backspace) {
                            if (i8 - 1 < editable.length()) {
                                editable.delete(this.cursorPos - 1, this.cursorPos);
                            }
                        } else if (i8 < editable.length()) {
                            editable.delete(this.cursorPos, this.cursorPos + 1);
                        }
                    }
                }
                int length = editable.length();
                int i9 = this.previousLength;
                // Example: typing the second digit takes the length from 1 to 2, so 12 becomes
                // 12/; the next second digit takes it from 4 to 5, giving 12/05/. Deleting back to
                // length 2 or 5 adds nothing, since the length shrank.
                if (i9 < length && (length == 2 || length == 5)) {
                    // Changing the Editable here runs this watcher again; the nested pass records
                    // length 2 or 5 beforehand and then sees 3 or 6, so no second slash is
                    // appended.
                    editable.append("/");
                }
                // Ten characters means two 2-character parts, two slashes and a 4-character last
                // part; only then is the keyboard hidden and save enabled.
                if (editable.length() == 10) {
                    ViewUtils.hideKeyboard((DateOfBirthActivity) baseActivity, ((DateOfBirthActivity) baseActivity).dobInput);
                    BaseActivity.setViewEnabled(((DateOfBirthActivity) baseActivity).saveButton, true);
                    return;
                }
                return;
            default:
                // Same steps as the first variant, applied to the other activity's hiddenInput,
                // dateInput and saveButton fields.
                com.cynovia.crm.common.base.BaseActivity baseActivity2 = this.activity;
                BaseActivity.setViewEnabled(((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) baseActivity2).saveButton, false);
                if (editable.length() == 0) {
                    View view5 = ((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) baseActivity2).hiddenInput;
                    if (view5 != null) {
                        view5.setVisibility(0);
                    }
                } else {
                    View view6 = ((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) baseActivity2).hiddenInput;
                    if (view6 != null) {
                        view6.setVisibility(8);
                    }
                }
                if (this.deleting) {
                    int i10 = this.cursorPos;
                    if (i10 > 0) {
                        if (this.backspace) {
                            if (i10 - 1 < editable.length()) {
                                editable.delete(this.cursorPos - 1, this.cursorPos);
                            }
                        } else if (i10 < editable.length()) {
                            editable.delete(this.cursorPos, this.cursorPos + 1);
                        }
                    }
                }
                int length2 = editable.length();
                int i11 = this.previousLength;
                if (i11 < length2 && (length2 == 2 || length2 == 5)) {
                    editable.append("/");
                }
                if (editable.length() == 10) {
                    ViewUtils.hideKeyboard((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) baseActivity2, ((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) baseActivity2).dateInput);
                    BaseActivity.setViewEnabled(((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) baseActivity2).saveButton, true);
                    return;
                }
                return;
        }
    }

    /**
     * Runs on the text before the edit: i is the start, i2 the number of characters replaced and
     * i3 the number inserted, so i2 - i3 == 1 means one character is removed overall.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
                int selectionStart = Selection.getSelectionStart(charSequence);
                int selectionEnd = Selection.getSelectionEnd(charSequence);
                if (charSequence.length() <= 1 || i2 - i3 != 1) {
                    this.deleting = false;
                } else {
                    int i4 = selectionStart - 1;
                    // The change counts as a slash backspace only if it is at the index just
                    // before a collapsed cursor and that character is '/'. In every other case
                    // deleting is reset, so a flag from an earlier edit cannot carry into this
                    // one.
                    if (i != i4 || charSequence.charAt(i4) != '/' || selectionStart != selectionEnd) {
                        this.deleting = false;
                    } else {
                        this.deleting = true;
                        this.cursorPos = i4;
                        this.backspace = true;
                    }
                }
                AppCompatEditText dobInput = ((DateOfBirthActivity) this.activity).dobInput;
                this.previousLength = String.valueOf(dobInput != null ? dobInput.getText() : null).length();
                return;
            default:
                int selectionStart2 = Selection.getSelectionStart(charSequence);
                int selectionEnd2 = Selection.getSelectionEnd(charSequence);
                if (charSequence.length() <= 1 || i2 - i3 != 1) {
                    this.deleting = false;
                } else {
                    int i5 = selectionStart2 - 1;
                    if (i != i5 || charSequence.charAt(i5) != '/' || selectionStart2 != selectionEnd2) {
                        this.deleting = false;
                    } else {
                        this.deleting = true;
                        this.cursorPos = i5;
                        this.backspace = true;
                    }
                }
                AppCompatEditText dateInput = ((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) this.activity).dateInput;
                this.previousLength = String.valueOf(dateInput != null ? dateInput.getText() : null).length();
                return;
        }
    }

    /**
     * Disables save and clears the helper text on every change, so a message shown for earlier
     * input does not stay under the edited text.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
                BaseActivity.setViewEnabled(((DateOfBirthActivity) this.activity).saveButton, false);
                TextInputLayout textInputLayout = ((DateOfBirthActivity) this.activity).dobInputLayout;
                if (textInputLayout != null) {
                    textInputLayout.setHelperText(null);
                    return;
                }
                return;
            default:
                BaseActivity.setViewEnabled(((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) this.activity).saveButton, false);
                TextInputLayout textInputLayout2 = ((com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity) this.activity).dateLayout;
                if (textInputLayout2 != null) {
                    textInputLayout2.setHelperText(null);
                    return;
                }
                return;
        }
    }
}
