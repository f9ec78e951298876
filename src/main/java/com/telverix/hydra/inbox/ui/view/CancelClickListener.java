/*
 * Answers the inbox clear-all dialog's NO button by cancelling the dialog, leaving messages
 * untouched.
 */
package com.telverix.hydra.inbox.ui.view;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = InboxFragment.DEFAULT_VALUE;
        dialogInterface.cancel();
    }
}
