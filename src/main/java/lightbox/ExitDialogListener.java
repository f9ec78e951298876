/*
 * Reacts to a leave-dialog button by either ending the whole MasterPass screen with a cancel
 * result or closing only the dialog.
 */
package lightbox;

import android.content.DialogInterface;

import com.obsaria.sdk.masterpass.MasterPassActivity;

import util.PaymentUtils;

/** The MasterPass leave dialog: 0 (Exit) ends the checkout as cancelled, 1 (Cancel) stays. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MasterPassActivity activity;
    public final int kind;

    public ExitDialogListener(MasterPassActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The branch follows kind, fixed when the listener is made, not the clicked button's
        // which; any kind but 0 only dismisses.
        if (kind == 0) {
            activity.setResult(-999, PaymentUtils.buildResultIntent(-999, "Buyer cancelled", ""));
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
