/*
 * Puts the country code prefix back into a phone field when it gains focus and holds fewer
 * characters than the prefix. Id 0 serves EditNumberActivity, and any other id serves
 * LoginActivity. Both branches read the activity's binding and prefix fields, which must be set
 * before focus changes arrive.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;

import app.ui.binding.FieldItemBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.base.BaseActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int $r8$classId;
    public final BaseActivity f$0;

    public FocusChangeListener(BaseActivity baseActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = baseActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int classId = this.$r8$classId;
        BaseActivity baseActivity = this.f$0;
        switch (classId) {
            case 0: {
                EditNumberActivity editNumberActivity = (EditNumberActivity) baseActivity;
                com.bumptech.glide.f.s(editNumberActivity, "this$0");
                // Gaining focus restores countryPrefix when the field is shorter than it.
                if (hasFocus) {
                    FieldItemBinding fieldItemBinding = editNumberActivity.binding;
                    if (fieldItemBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    // length counts the prefix itself, so a field holding the whole prefix or more
                    // is left as typed. For example, with prefixLength 3, "+9" is replaced with
                    // countryPrefix, while "+91" is kept.
                    if (((TextInputEditText) fieldItemBinding.secondItem).length() < editNumberActivity.prefixLength) {
                        ((TextInputEditText) fieldItemBinding.secondItem).setText(editNumberActivity.countryPrefix);
                    }
                }
                return;
            }
            default: {
                LoginActivity loginActivity = (LoginActivity) baseActivity;
                if (hasFocus) {
                    // Restores the country code prefix when the field is shorter than it.
                    if (((TextInputEditText) loginActivity.binding.rootView).getText() != null
                            && ((TextInputEditText) loginActivity.binding.rootView).length() < loginActivity.countryCodeLength) {
                        ((TextInputEditText) loginActivity.binding.rootView).setText(loginActivity.countryCode2);
                    }
                } else {
                    int requestCodeLogin = LoginActivity.REQUEST_CODE_LOGIN;
                    loginActivity.getClass();
                }
                return;
            }
        }
    }
}
