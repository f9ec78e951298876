/*
 * Reacts to each change in the OTP field by toggling the submit button. At six or more characters
 * it hides the keyboard and enables the button in the yellowShell color. Below six it disables the
 * button in the colorRipple color.
 */
package app.deleteaccount;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

import app.resources.ColorIds;

import app.textwatch.TextChangeCallback;

public final class OtpInputListener implements TextChangeCallback {
    public final DeleteAccountOTPActivity activity;

    public OtpInputListener(DeleteAccountOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
        // A null sequence leaves the button and the field unchanged.
        if (charSequence != null) {
            // Only the branch for fewer than six characters clears the toLayout text and stores
            // the text as the field's tag. So an invalid-OTP message stays on screen until an edit
            // leaves fewer than six characters.
            if (charSequence.length() >= 6) {
                CommonUtils.hideKeyboard(activity);
                ((MaterialButton) activity.binding.edDDMMYYYYTo).setClickable(true);
                ((MaterialButton) activity.binding.edDDMMYYYYTo).setEnabled(true);
                ((MaterialButton) activity.binding.edDDMMYYYYTo)
                        .setBackgroundColor(ContextCompat.getColor(activity, ColorIds.yellowShell));
            } else {
                ((MaterialButton) activity.binding.edDDMMYYYYTo).setClickable(false);
                ((MaterialButton) activity.binding.edDDMMYYYYTo).setEnabled(false);
                ((MaterialButton) activity.binding.edDDMMYYYYTo)
                        .setBackgroundColor(ContextCompat.getColor(activity, ColorIds.colorRipple));
                ((CustomOtpView) activity.binding.fromLayout).setTag(charSequence);
                ((TextView) activity.binding.toLayout).setText("");
            }
        }
    }
}
