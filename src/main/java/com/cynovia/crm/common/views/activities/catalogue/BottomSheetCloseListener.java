/*
 * Dismisses the BottomSheetDialog it was built with when the view it is attached to is clicked.
 * The type code picks a switch branch, but every branch, including the default, makes the same
 * dismiss call, so type never changes the outcome.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCloseListener implements View.OnClickListener {
    /**
     * Code set by the creator of the listener; it only picks a switch branch, and all branches
     * behave the same.
     */
    public final int type;
    public final BottomSheetDialog dialog;

    /**
     * The dialog has to be non-null, because onClick calls dismiss on it without a check.
     */
    public BottomSheetCloseListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        switch (this.type) {
            case 0:
                {
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    dialog.dismiss();
                    return;
                }
            case 3:
                {
                    dialog.dismiss();
                    return;
                }
            case 4:
                {
                    dialog.dismiss();
                    return;
                }
            case 5:
                {
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    dialog.dismiss();
                    return;
                }
        }
    }
}
