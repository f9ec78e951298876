/*
 * Formats and checks date text typed into one of three date fields, chosen by mode: the "from" and
 * "to" fields of TransactionsFiltersActivity's filter, and the date-of-birth field of
 * CardNumberDobActivity. On each edit, onTextChanged runs first. It clears the helper texts,
 * disables a button on the date-of-birth screen, and records in slashAutoInsert whether the edit
 * only added characters. afterTextChanged then reads that flag to append "/" after the day and
 * month, and shows or hides a companion view depending on whether the field is empty. Finally it
 * either stores the text in the activity's filter field and checks the range, or, for a complete
 * date of birth, closes the keyboard and re-enables the button.
 */
package com.cynovia.crm.common.views.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.views.activities.onboarding.CardNumberDobActivity;

import app.ui.binding.ContainerBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.OtpFormBinding;

/**
 * One instance serves one field, and target is cast according to mode in onTextChanged and
 * afterTextChanged. A mode of 0 or 1 therefore needs a TransactionsFiltersActivity, and any other
 * mode needs a CardNumberDobActivity; otherwise the first of those callbacks fails with a
 * ClassCastException.
 */
public final class DateFormatTextWatcher implements TextWatcher {
    public final BaseActivity target;
    // True while the user is typing forward, so "/" separators are appended
    public boolean slashAutoInsert;
    // 0: "from" date of the transactions filter, 1: "to" date of the transactions filter, else: date of birth field
    public final int mode;

    /**
     * Every branch stores the same two values, so this switch changes nothing; mode only selects
     * behaviour in the callbacks.
     */
    public DateFormatTextWatcher(BaseActivity target, int mode) {
        switch (mode) {
            case 1:
                this.mode = mode;
                this.target = target;
                break;
            case 0:
                this.mode = mode;
                this.target = target;
                break;
            default: // CardNumberDobActivity
                this.mode = mode;
                this.target = target;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every branch makes the same single call on its argument and changes no state; all
        // per-edit state is set in onTextChanged.
        switch (mode) {
            case 1:
                com.bumptech.glide.f.s(s, "s");
                break;
            case 0:
                com.bumptech.glide.f.s(s, "s");
                break;
            default:
                com.bumptech.glide.f.s(s, "s");
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            // Both filter modes clear the helper text of both the from and to layouts, so an
            // earlier message on either field disappears as soon as either date is edited; modes 1
            // and 0 differ only in which layout is cleared first.
            case 1: {
                com.bumptech.glide.f.s(s, "s");
                TransactionsFiltersActivity context = (TransactionsFiltersActivity) target;
                FaqBinding faqBinding = context.binding;
                // A null binding ends the callback with an exception rather than skipping the
                // update; the same check is repeated before every binding access in this class.
                if (faqBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding.subtitleLabel).extraView).layoutToDate).setHelperText(null);
                FaqBinding faqBinding2 = context.binding;
                if (faqBinding2 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding2.subtitleLabel).extraView).layoutFromDate).setHelperText(null);
                // before is the number of characters replaced, so any deletion or replacement
                // turns auto-insert off for this edit, while pure insertion (before 0) turns it
                // on. This lets the user delete a "/" without afterTextChanged adding it straight
                // back: backspacing "12/" to "12" has before 1, so length 2 does not re-add the
                // slash.
                slashAutoInsert = before > 0 ? false : true;
                break;
            }
            case 0: {
                com.bumptech.glide.f.s(s, "s");
                TransactionsFiltersActivity context = (TransactionsFiltersActivity) target;
                FaqBinding faqBinding3 = context.binding;
                if (faqBinding3 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding3.subtitleLabel).extraView).layoutFromDate).setHelperText(null);
                FaqBinding faqBinding4 = context.binding;
                if (faqBinding4 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding4.subtitleLabel).extraView).layoutToDate).setHelperText(null);
                slashAutoInsert = before > 0 ? false : true;
                break;
            }
            default: {
                com.bumptech.glide.f.s(s, "s");
                CardNumberDobActivity context = (CardNumberDobActivity) target;
                OtpFormBinding binding = context.binding;
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // On the date-of-birth screen every edit first disables the button held in
                // edDDMMYYYYTo. afterTextChanged re-enables it only when the text reaches ten
                // characters, so the button stays off for a partial date.
                BaseActivity.setViewEnabled((MaterialButton) binding.edDDMMYYYYTo, false);
                OtpFormBinding binding2 = context.binding;
                if (binding2 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((TextInputLayout) binding2.toLayout).setHelperText(null);
                slashAutoInsert = before > 0 ? false : true;
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 1: {
                com.bumptech.glide.f.s(s, "s");
                TransactionsFiltersActivity context = (TransactionsFiltersActivity) target;
                // For the "to" field, the edDDMMYYYYTo view is visible (0) only while the field is
                // empty and gone (8) otherwise; emptying the field also resets dateToFilter to "".
                if (s.length() == 0) {
                    context.dateToFilter = "";
                    FaqBinding faqBinding = context.binding;
                    if (faqBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding.subtitleLabel).extraView).edDDMMYYYYTo).setVisibility(0);
                } else {
                    FaqBinding faqBinding2 = context.binding;
                    if (faqBinding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding2.subtitleLabel).extraView).edDDMMYYYYTo).setVisibility(8);
                }
                // Insert date separators after the day and month
                if (slashAutoInsert) {
                    // Only lengths 2 and 5 trigger a slash. Typing "1" then "2" gives "12/", two
                    // more digits give "12/34/", and four more reach the ten-character dd/MM/yyyy
                    // form. A paste that jumps past these lengths, or an edit with slashAutoInsert
                    // off, inserts nothing. The append edits the Editable again, which re-enters
                    // this watcher at length 3 or 6, where no further slash is added.
                    if (s.length() == 2 || s.length() == 5) {
                        s.append("/");
                    }
                }
                FaqBinding faqBinding3 = context.binding;
                if (faqBinding3 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // The "to" text is read back from the toDate view after any slash has been
                // appended, so dateToFilter holds the field's text including that slash.
                String toDate = context.dateToFilter = String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding3.subtitleLabel).extraView).toDate).getText());
                String fromDate = context.dateFromFilter;
                // The range is checked only once dateFromFilter is non-null (an empty string
                // counts); until then the new "to" value is stored without validation.
                // validateDateRange gets both layouts, the "to" edit view with the "from" view
                // passed as null, and both date strings.
                if (fromDate != null) {
                    FaqBinding faqBinding4 = context.binding;
                    if (faqBinding4 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputLayout layoutFromDate = (TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding4.subtitleLabel).extraView).layoutFromDate;
                    com.bumptech.glide.f.r(layoutFromDate, "layoutFromDate");
                    FaqBinding faqBinding5 = context.binding;
                    if (faqBinding5 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputLayout layoutToDate = (TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding5.subtitleLabel).extraView).layoutToDate;
                    com.bumptech.glide.f.r(layoutToDate, "layoutToDate");
                    FaqBinding faqBinding6 = context.binding;
                    if (faqBinding6 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputEditText toDateBinding = (TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding6.subtitleLabel).extraView).toDate;
                    ((TransactionsFiltersActivity) target).validateDateRange(layoutFromDate, layoutToDate, null, toDateBinding, fromDate, toDate);
                    break;
                } else {
                    return;
                }
            }
            case 0: {
                com.bumptech.glide.f.s(s, "s");
                TransactionsFiltersActivity context = (TransactionsFiltersActivity) target;
                // This mirrors mode 1 for the "from" field: edDDMMYYYYFrom is shown only while the
                // field is empty, and dateFromFilter is reset to "" when it is cleared.
                if (s.length() == 0) {
                    context.dateFromFilter = "";
                    FaqBinding faqBinding = context.binding;
                    if (faqBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding.subtitleLabel).extraView).edDDMMYYYYFrom).setVisibility(0);
                } else {
                    FaqBinding faqBinding2 = context.binding;
                    if (faqBinding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding2.subtitleLabel).extraView).edDDMMYYYYFrom).setVisibility(8);
                }
                // Insert date separators after the day and month
                if (slashAutoInsert) {
                    if (s.length() == 2 || s.length() == 5) {
                        s.append("/");
                    }
                }
                FaqBinding faqBinding3 = context.binding;
                if (faqBinding3 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // The "from" text is stored in dateFromFilter and is checked against dateToFilter
                // only when that is non-null. Here the from view is passed and the to view is
                // null, so validateDateRange receives only the view that was edited.
                String fromDate = context.dateFromFilter = String.valueOf(((TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding3.subtitleLabel).extraView).fromDate).getText());
                String toDate = context.dateToFilter;
                if (toDate != null) {
                    FaqBinding faqBinding4 = context.binding;
                    if (faqBinding4 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputLayout layoutFromDate = (TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding4.subtitleLabel).extraView).layoutFromDate;
                    com.bumptech.glide.f.r(layoutFromDate, "layoutFromDate");
                    FaqBinding faqBinding5 = context.binding;
                    if (faqBinding5 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputLayout layoutToDate = (TextInputLayout) ((OtpFormBinding) ((ContainerBinding) faqBinding5.subtitleLabel).extraView).layoutToDate;
                    com.bumptech.glide.f.r(layoutToDate, "layoutToDate");
                    FaqBinding faqBinding6 = context.binding;
                    if (faqBinding6 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputEditText fromDateBinding = (TextInputEditText) ((OtpFormBinding) ((ContainerBinding) faqBinding6.subtitleLabel).extraView).fromDate;
                    ((TransactionsFiltersActivity) target).validateDateRange(layoutFromDate, layoutToDate, fromDateBinding, null, fromDate, toDate);
                    break;
                } else {
                    return;
                }
            }
            default: {
                com.bumptech.glide.f.s(s, "s");
                CardNumberDobActivity context = (CardNumberDobActivity) target;
                // On the date-of-birth screen the toDate view is shown only while this field is
                // empty, and gone once it has text.
                if (s.length() == 0) {
                    OtpFormBinding binding = context.binding;
                    if (binding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) binding.toDate).setVisibility(0);
                } else {
                    OtpFormBinding binding2 = context.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextInputEditText) binding2.toDate).setVisibility(8);
                }
                // Insert date separators after the day and month
                if (slashAutoInsert) {
                    if (s.length() == 2 || s.length() == 5) {
                        s.append("/");
                    }
                }
                // A complete date (dd/MM/yyyy) has been entered
                if (s.length() == 10) {
                    OtpFormBinding binding3 = context.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ViewUtils.hideKeyboard(context, (TextInputEditText) binding3.layoutFromDate);
                    OtpFormBinding binding4 = context.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    MaterialButton materialButton = (MaterialButton) binding4.edDDMMYYYYTo;
                    Editable text = ((TextInputEditText) binding4.layoutFromDate).getText();
                    BaseActivity.setViewEnabled(materialButton, (text != null ? Integer.valueOf(text.length()) : null).intValue() > 1);
                    break;
                } else {
                    return;
                }
            }
        }
    }

}
