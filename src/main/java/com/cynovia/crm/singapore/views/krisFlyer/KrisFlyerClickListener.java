/*
 * Validates typed codes for two screens, with the screen chosen by the integer passed at
 * construction. Mode 0 reads a KrisFlyer number and requires it to start with lengthHint and have
 * exactly maxLength characters. It can also require a check digit, and it then adds the number as
 * an external id or shows an invalid error. Any other mode reads a voucher code, enforces the
 * redeem prefix when one is set and sends the code on for coupon validation.
 */
package com.cynovia.crm.singapore.views.krisFlyer;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.f;
import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.singapore.views.activities.RedeemOfferActivity;


public final class KrisFlyerClickListener implements View.OnClickListener {
    public final int switching_field;
    public final BaseActivity this$0;

    public KrisFlyerClickListener(BaseActivity baseActivity, int n10) {
        this.switching_field = n10;
        this.this$0 = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int n15 = this.switching_field;
        BaseActivity baseActivity = this.this$0;
        switch (n15) {
            case 0: {
                // The int and the activity type must match; pairing mode 0 with another activity
                // fails this cast with ClassCastException.
                KrisFlyerActivity activity = (KrisFlyerActivity) baseActivity;
                int defaultCode = KrisFlyerActivity.DEFAULT_CODE;
                f.s(activity, "this$0");
                String number = String.valueOf(((TextInputEditText) activity.getBinding().distance).getText()).trim();
                if (!TextUtils.isEmpty(number) && number.startsWith(activity.lengthHint) && number.length() == activity.maxLength) {
                    // Boolean.TRUE.equals treats a null flag as false, so a missing setting skips
                    // the check digit.
                    if (Boolean.TRUE.equals(activity.validateNumber)) {
                        // Check digit: the number without its last digit, mod 7, plus 3, must equal the last digit
                        long parsed = Long.parseLong(number);
                        long base = 10;
                        long withoutCheckDigit = parsed / base;
                        long checkDigit = Long.parseLong(number) % base;
                        // Example: for 123457, 12345 % 7 is 4 and 4 + 3 is 7, which matches the
                        // last digit, so it passes. Since the remainder is 0 to 6, only last
                        // digits 3 to 9 can ever pass. Long.parseLong throws NumberFormatException
                        // on non-digit text or values beyond the long range.
                        if (withoutCheckDigit % 7 + 3 == checkDigit) {
                            activity.addExternalId(number);
                        } else {
                            activity.showInvalidError();
                        }
                    } else {
                        activity.addExternalId(number);
                    }
                } else {
                    activity.showInvalidError();
                }
                return;
            }
            default: {
                RedeemOfferActivity activity = (RedeemOfferActivity) baseActivity;
                int defaultValue = RedeemOfferActivity.DEFAULT_VALUE;
                f.s(activity, "this$0");
                String code = String.valueOf(((TextInputEditText) activity.getBinding().balanceAmountValue).getText()).trim();
                // An empty code does nothing at all, and no error is shown.
                if (!TextUtils.isEmpty(code)) {
                    // When the voucher prefix is null or empty, any non-empty code goes straight
                    // to coupon validation.
                    if (!TextUtils.isEmpty(activity.getRedeemVoucherPrefix())) {
                        String prefix = activity.getRedeemVoucherPrefix();
                        if (prefix != null && code.startsWith(prefix)) {
                            activity.isCouponCodeValid(code);
                        } else {
                            activity.showVoucherError(null);
                        }
                    } else {
                        activity.isCouponCodeValid(code);
                    }
                }
                return;
            }
        }
    }
}
