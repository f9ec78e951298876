/*
 * Supplies the text that screen readers announce for two views of the OTP step. Kind 0 describes
 * the OTP entry field by what it currently holds, and any other kind reads out the user's mobile
 * number.
 */
package app.deleteaccount;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;

public final class OtpAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int kind;
    public final DeleteAccountOTPActivity activity;

    public OtpAccessibilityDelegate(DeleteAccountOTPActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        switch (kind) {
            case 0: {
                // The default node info is filled in first, so the text set below overrides it
                // rather than being overwritten by it.
                super.onInitializeAccessibilityNodeInfo(host, info);
                String otp = ((CustomOtpView) activity.binding.fromLayout).getText().toString();
                // An empty field announces a prompt to enter the OTP instead of reading out
                // nothing.
                if (TextUtils.isEmpty(otp)) {
                    info.setText(ResourceIds.getString("sh_talkback_enter_otp"));
                } else {
                    // Spaces between the digits make them read out one by one
                    info.setText(ResourceIds.format(otp.replace("", " "), "sh_talkback_entered_otp"));
                }
                break;
            }
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Replacing the empty string inserts a space before each character and after the
                // last one, so a mobile of "4412" becomes " 4 4 1 2 ", which is then formatted
                // into the sh_cat_log_otp_des text.
                info.setText(ResourceIds.format(BaseActivity.getUserProfile().getMobile().replace("", " "),
                        "sh_cat_log_otp_des"));
                break;
        }
    }
}
