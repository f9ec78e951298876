/*
 * Supplies screen-reader text for the OTP screen. With selector 0 it describes the OTP typed so
 * far; with any other value it describes the getMobileTemp value of the OTP parameters. Both paths
 * add spaces around each character so the text is read one character at a time.
 */
package com.cynovia.crm.common.views.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter;
import com.cynovia.crm.common.custom.CustomOtpView;

import app.ui.binding.OtpFormBinding;
import kotlin.text.StringsKt;

public final class OtpAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int type;
    public final OTPActivity activity;

    public OtpAccessibilityDelegate(OTPActivity oTPActivity, int i) {
        this.type = i;
        this.activity = oTPActivity;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // Non-zero selector path. When the parameters or their mobile value are null, only the
        // default text from super is kept.
        if (this.type != 0) {
            f.s(view, "v");
            f.s(accessibilityNodeInfo, "info");
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            OTPActivity oTPActivity = this.activity;
            OtpApiParameter otpApiParameter = oTPActivity.getOtpParameter();
            if (otpApiParameter != null) {
                String mobileTemp = otpApiParameter.getMobileTemp();
                if (mobileTemp == null) {
                    return;
                }
                // Spaces out the digits so screen readers read them one by one.
                accessibilityNodeInfo.setText(S4_2.p("sh_cat_log_otp_des", StringsKt.replace(mobileTemp, "", " ", false), 4));
                return;
            }
            return;
        }
        f.s(view, "v");
        f.s(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        OTPActivity oTPActivity2 = this.activity;
        OtpFormBinding otpFormBinding = oTPActivity2.binding;
        if (otpFormBinding == null) {
            f.J("binding");
            throw null;
        }
        String otp = String.valueOf(((CustomOtpView) otpFormBinding.fromLayout).getText());
        // An empty field is announced with the sh_talkback_enter_otp key and no digits.
        if (TextUtils.isEmpty(otp)) {
            accessibilityNodeInfo.setText(S4_2.p("sh_talkback_enter_otp", null, 6));
            return;
        }
        accessibilityNodeInfo.setText(S4_2.p("sh_talkback_entered_otp", StringsKt.replace(otp, "", " ", false), 4));
    }
}
