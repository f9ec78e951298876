/*
 * Handles clicks on the account-deletion screen, with one class serving two buttons chosen by
 * kind: kind 0 closes the screen, and any other kind opens the OTP step.
 */
package app.deleteaccount;

import android.content.Intent;
import android.view.View;

import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountActivity;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAccountActivity activity;

    public DeleteAccountClickListener(DeleteAccountActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                // The current activity is not finished, so backing out of the OTP step returns to
                // this screen.
                activity.startActivity(new Intent(activity, DeleteAccountOTPActivity.class));
                break;
        }
    }
}
