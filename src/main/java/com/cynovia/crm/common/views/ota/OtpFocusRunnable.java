/*
 * Deferred task whose kind tells how to treat its target. Kinds 0, 1 and 2 cast the target to the
 * create, forgot or validate payment-PIN activity, focus that screen's PIN field and open the
 * keyboard for it. Any other kind disposes the target as an RxJava Disposable. A target whose type
 * does not match the kind fails the cast with a ClassCastException. CreatePaymentPinClickListener
 * posts it with kind 0 and a 200 ms delay after switching to confirmation mode.
 */
package com.cynovia.crm.common.views.ota;

import app.ui.binding.CreatePinBinding;

import com.bumptech.glide.f;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.ViewUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public final class OtpFocusRunnable implements Runnable {
    /**
     * Selects the switch branch in run; it must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Activity or Disposable that the chosen branch acts on.
     */
    public final Object target;

    public OtpFocusRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CreatePaymentPinActivity createPaymentPinActivity = (CreatePaymentPinActivity) obj;
                f.s(createPaymentPinActivity, "this$0");
                CreatePinBinding createPinBinding = createPaymentPinActivity.binding;
                // A null binding means f.J is called and then null is thrown, which raises a
                // NullPointerException; each branch repeats this guard.
                if (createPinBinding == null) {
                    f.J("binding");
                    throw null;
                }
                ((CustomOtpView) createPinBinding.pinContainer).requestFocus();
                CreatePinBinding createPinBinding2 = createPaymentPinActivity.binding;
                if (createPinBinding2 != null) {
                    ViewUtils.showKeyboard(createPaymentPinActivity, (CustomOtpView) createPinBinding2.pinContainer);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            case 1:
                ForgotPaymentPinActivity forgotPaymentPinActivity = (ForgotPaymentPinActivity) obj;
                f.s(forgotPaymentPinActivity, "this$0");
                CreatePinBinding createPinBinding3 = forgotPaymentPinActivity.binding;
                if (createPinBinding3 == null) {
                    f.J("binding");
                    throw null;
                }
                ((CustomOtpView) createPinBinding3.pinContainer).requestFocus();
                CreatePinBinding createPinBinding4 = forgotPaymentPinActivity.binding;
                if (createPinBinding4 != null) {
                    ViewUtils.showKeyboard(forgotPaymentPinActivity, (CustomOtpView) createPinBinding4.pinContainer);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            case 2:
                ValidatePaymentPinActivity validatePaymentPinActivity = (ValidatePaymentPinActivity) obj;
                f.s(validatePaymentPinActivity, "this$0");
                CreatePinBinding createPinBinding5 = validatePaymentPinActivity.binding;
                if (createPinBinding5 == null) {
                    f.J("binding");
                    throw null;
                }
                ((CustomOtpView) createPinBinding5.pinContainer).requestFocus();
                CreatePinBinding createPinBinding6 = validatePaymentPinActivity.binding;
                if (createPinBinding6 != null) {
                    ViewUtils.showKeyboard(validatePaymentPinActivity, (CustomOtpView) createPinBinding6.pinContainer);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            default:
                ((Disposable) obj).dispose();
                return;
        }
    }
}
