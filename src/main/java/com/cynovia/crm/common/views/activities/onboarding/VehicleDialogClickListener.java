/*
 * Dismisses the AlertDialog it was built with when clicked. Kind 0 calls dismissLoginDialog and
 * any other kind calls dismissSuccessDialog; both only dismiss the same dialog, so the kind
 * changes which helper runs but not the outcome. The clicked view is passed along but never read.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class VehicleDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public VehicleDialogClickListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    public static final void dismissSuccessDialog(Dialog dialog, View view) {
        com.bumptech.glide.f.s(dialog, "$dialogBuilder");
        dialog.dismiss();
    }

    public static final void dismissLoginDialog(Dialog dialog, View view) {
        com.bumptech.glide.f.s(dialog, "$dialogBuilder");
        dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dismissLoginDialog(dialog, view);
                return;
            default:
                dismissSuccessDialog(dialog, view);
                return;
        }
    }
}
