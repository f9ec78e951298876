/*
 * Keeps the submit button of SubmitFeedbackActivity in step with its subject and message fields.
 * The class id decides which field the watcher serves: id 0 clears the subject's helper text and
 * checks the message, and any other id clears the message's helper text and checks the subject.
 * While the user types, onTextChanged clears the edited field's helper text, and afterTextChanged
 * then works out the button state from the edited text and the other field. The two ids use
 * different length thresholds.
 */
package com.cynovia.crm.common.views.activities;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.FeedbackFormBinding;

import com.cynovia.crm.common.base.BaseActivity;

public final class FeedbackTextWatcher implements TextWatcher {
    public final int $r8$classId;
    /**
     * Activity whose binding is read again on every callback; the watcher keeps no references to
     * views.
     */
    public final SubmitFeedbackActivity activity;

    public FeedbackTextWatcher(SubmitFeedbackActivity submitFeedbackActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = submitFeedbackActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int classId = this.$r8$classId;
        boolean enabled = false;
        SubmitFeedbackActivity submitFeedbackActivity = this.activity;
        // Enables the submit button only when both fields have content.
        switch (classId) {
            // Enabled only when the edited text has at least one character after trimming and
            // the message is not empty. The message's raw length is used, so spaces there count.
            case 0: {
                com.bumptech.glide.f.s(editable, "s1");
                // Trimming means an edited text made only of spaces counts as empty.
                String trimmed = kotlin.text.StringsKt.trim((CharSequence) editable.toString()).toString();
                FeedbackFormBinding binding = submitFeedbackActivity.binding;
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                if (trimmed.length() > 0) {
                    FeedbackFormBinding fieldBinding = submitFeedbackActivity.binding;
                    if (fieldBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    CharSequence text = fieldBinding.messageEditText.getText();
                    if (text != null && text.length() > 0) {
                        enabled = true;
                    }
                }
                // The button is set on every edit, so emptying either field disables it again.
                BaseActivity.setViewEnabled(binding.btnSubmit, enabled);
                return;
            }
            // Needs at least two characters in both the edited text and the subject.
            default: {
                com.bumptech.glide.f.s(editable, "s1");
                String trimmed = kotlin.text.StringsKt.trim((CharSequence) editable.toString()).toString();
                FeedbackFormBinding binding = submitFeedbackActivity.binding;
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // Example: an edit of " a " trims to "a". Its length, 1, is not above 1, so the
                // button stays disabled whatever the subject holds.
                if (trimmed.length() > 1) {
                    FeedbackFormBinding fieldBinding = submitFeedbackActivity.binding;
                    if (fieldBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    CharSequence text = fieldBinding.subjectEditText.getText();
                    // The subject is checked untrimmed here, so two spaces pass this test.
                    if (text != null && text.length() > 1) {
                        enabled = true;
                    }
                }
                BaseActivity.setViewEnabled(binding.btnSubmit, enabled);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Does nothing before a change; all state is updated in the two callbacks after it.
        switch (this.$r8$classId) {
            case 0:
                com.bumptech.glide.f.s(charSequence, "s");
                return;
            default:
                com.bumptech.glide.f.s(charSequence, "s");
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int classId = this.$r8$classId;
        SubmitFeedbackActivity submitFeedbackActivity = this.activity;
        switch (classId) {
            case 0: {
                com.bumptech.glide.f.s(charSequence, "s");
                FeedbackFormBinding binding = submitFeedbackActivity.binding;
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // TextWatcher calls onTextChanged before afterTextChanged, so the helper text is
                // already cleared when the button state is worked out.
                binding.subjectLayout.setHelperText(null);
                return;
            }
            default: {
                com.bumptech.glide.f.s(charSequence, "s");
                FeedbackFormBinding binding = submitFeedbackActivity.binding;
                if (binding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                binding.messageLayout.setHelperText(null);
                return;
            }
        }
    }
}
