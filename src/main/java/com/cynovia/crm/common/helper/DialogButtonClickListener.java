package com.cynovia.crm.common.helper;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog when the button is tapped (the "no" / close buttons of the app's dialogs).
 * kind records which dialog set it up; every kind dismisses.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
