/*
 * Keeps a screen's confirm button in step with the code typed into its OTP or PIN field, running
 * once per text change. screenIndex picks the owner's concrete activity type and decides which
 * binding fields act as the button, the code view and the text to clear. Five screens treat
 * exactly six characters as complete: they enable the button and paint it yellowShell, and four of
 * them also hide the keyboard. Any other length disables the button, paints it colorRipple and
 * clears one text view. The OTPActivity screen instead accepts six or more characters, ignores
 * null and saves shorter input as a tag.
 */
package com.cynovia.crm.common.views.activities;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;
import com.cynovia.crm.common.views.ota.ForgotPaymentPinActivity;
import com.cynovia.crm.common.views.ota.PaymentPinViewModel;
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity;

import app.ui.binding.BalanceBinding;
import app.ui.binding.CreatePinBinding;
import app.ui.binding.OtpFormBinding;
import app.ui.binding.PopupLayoutBinding;
import app.textwatch.TextChangeCallback;
import app.resources.ColorIds;

/**
 * Sets the confirm button of six OTP and payment-PIN screens from the code typed so far. The owner
 * must be the activity type that screenIndex selects in onTextChanged, or the cast there throws
 * ClassCastException.
 */
public final class OtpInputWatcher implements TextChangeCallback, app.help.SelectAllListener {
    /**
     * 0 is EditNumberOTPActivity, 1 EmailOTPActivity, 2 OTPActivity, 3 CreatePaymentPinActivity, 4
     * ForgotPaymentPinActivity, and any other value, negatives included, is
     * ValidatePaymentPinActivity.
     */
    public final int screenIndex;
    /**
     * Its binding and view model are read fresh on every call, so a binding set up after this
     * watcher was built is still seen.
     */
    public final BaseActivity owner;

    public OtpInputWatcher(BaseActivity baseActivity, int screenIndex) {
        this.screenIndex = screenIndex;
        this.owner = baseActivity;
    }

    /**
     * Receives the field's current text, which may be null, and acts only through the owner's
     * views.
     */
    @Override // app.textwatch.TextChangeCallback
    public final void onTextChanged(CharSequence charSequence) {
        // Each branch checks the binding for null before every use and ends with throw null if it
        // is missing, so a missing binding stops the method at its first read.
        switch (this.screenIndex) {
            case 0:
                // Null counts as incomplete, and so does any length but six: "12345" and "1234567"
                // both disable the button, and only "123456" enables it.
                if (charSequence == null || charSequence.length() != 6) {
                    EditNumberOTPActivity editNumberOTPActivity = (EditNumberOTPActivity) this.owner;
                    BalanceBinding balanceBinding = editNumberOTPActivity.binding;
                    if (balanceBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) balanceBinding.cardBalanceBottomView).setText("");
                    BalanceBinding balanceBinding2 = editNumberOTPActivity.binding;
                    if (balanceBinding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    // Disabling and the colorRipple repaint sit together, as enabling and
                    // yellowShell do in every branch, so the enabled state and color stay paired.
                    BaseActivity.setViewEnabled((MaterialButton) balanceBinding2.balanceCycleText, false);
                    BalanceBinding balanceBinding3 = editNumberOTPActivity.binding;
                    if (balanceBinding3 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) balanceBinding3.balanceCycleText).setBackgroundColor(ContextCompat.getColor(editNumberOTPActivity, ColorIds.colorRipple));
                    return;
                }
                // Exactly six characters: the keyboard is hidden from the OTP view in rootLayout,
                // then the balanceCycleText button is enabled and painted yellowShell.
                EditNumberOTPActivity editNumberOTPActivity2 = (EditNumberOTPActivity) this.owner;
                BalanceBinding balanceBinding4 = editNumberOTPActivity2.binding;
                if (balanceBinding4 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ViewUtils.hideKeyboard(editNumberOTPActivity2, (CustomOtpView) balanceBinding4.rootLayout);
                BalanceBinding balanceBinding5 = editNumberOTPActivity2.binding;
                if (balanceBinding5 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                BaseActivity.setViewEnabled((MaterialButton) balanceBinding5.balanceCycleText, true);
                BalanceBinding balanceBinding6 = editNumberOTPActivity2.binding;
                if (balanceBinding6 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((MaterialButton) balanceBinding6.balanceCycleText).setBackgroundColor(ContextCompat.getColor(editNumberOTPActivity2, ColorIds.yellowShell));
                return;
            case 1:
                // Same six-character rule as case 0, but here the binding is a PopupLayoutBinding,
                // with timing as the text cleared and address as the button.
                if (charSequence == null || charSequence.length() != 6) {
                    EmailOTPActivity emailOTPActivity = (EmailOTPActivity) this.owner;
                    PopupLayoutBinding popupLayoutBinding = emailOTPActivity.binding;
                    if (popupLayoutBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) popupLayoutBinding.timing).setText("");
                    PopupLayoutBinding popupLayoutBinding2 = emailOTPActivity.binding;
                    if (popupLayoutBinding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) popupLayoutBinding2.address, false);
                    PopupLayoutBinding popupLayoutBinding3 = emailOTPActivity.binding;
                    if (popupLayoutBinding3 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) popupLayoutBinding3.address).setBackgroundColor(ContextCompat.getColor(emailOTPActivity, ColorIds.colorRipple));
                    return;
                }
                // A complete code on the email screen hides the keyboard, then enables address and
                // paints it yellowShell.
                EmailOTPActivity emailOTPActivity2 = (EmailOTPActivity) this.owner;
                PopupLayoutBinding popupLayoutBinding4 = emailOTPActivity2.binding;
                if (popupLayoutBinding4 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // On this screen navigateTxt holds the OTP field, so the keyboard is hidden from
                // that view.
                ViewUtils.hideKeyboard(emailOTPActivity2, (CustomOtpView) popupLayoutBinding4.navigateTxt);
                PopupLayoutBinding popupLayoutBinding5 = emailOTPActivity2.binding;
                if (popupLayoutBinding5 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                BaseActivity.setViewEnabled((MaterialButton) popupLayoutBinding5.address, true);
                PopupLayoutBinding popupLayoutBinding6 = emailOTPActivity2.binding;
                if (popupLayoutBinding6 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((MaterialButton) popupLayoutBinding6.address).setBackgroundColor(ContextCompat.getColor(emailOTPActivity2, ColorIds.yellowShell));
                return;
            case 2:
                // Null is ignored on this screen: the method returns with the button, tag and text
                // left as they were.
                if (charSequence != null) {
                    OTPActivity oTPActivity = (OTPActivity) this.owner;
                    // Six or more counts as complete, so a seven-character paste also enables the
                    // button; the keyboard is hidden through CommonUtils from the activity itself
                    // rather than from a view.
                    if (charSequence.length() >= 6) {
                        CommonUtils.hideKeyboard(oTPActivity);
                        // This screen's OtpFormBinding uses edDDMMYYYYTo as the button, fromLayout
                        // as the code view and toLayout as the text cleared.
                        OtpFormBinding otpFormBinding = oTPActivity.binding;
                        if (otpFormBinding == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        BaseActivity.setViewEnabled((MaterialButton) otpFormBinding.edDDMMYYYYTo, true);
                        OtpFormBinding otpFormBinding2 = oTPActivity.binding;
                        if (otpFormBinding2 == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        ((MaterialButton) otpFormBinding2.edDDMMYYYYTo).setBackgroundColor(ContextCompat.getColor(oTPActivity, ColorIds.yellowShell));
                        return;
                    }
                    // Shorter input disables the button, paints it colorRipple, saves the partial
                    // code as the tag of fromLayout and clears toLayout, in that order.
                    OtpFormBinding otpFormBinding3 = oTPActivity.binding;
                    if (otpFormBinding3 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) otpFormBinding3.edDDMMYYYYTo, false);
                    OtpFormBinding otpFormBinding4 = oTPActivity.binding;
                    if (otpFormBinding4 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) otpFormBinding4.edDDMMYYYYTo).setBackgroundColor(ContextCompat.getColor(oTPActivity, ColorIds.colorRipple));
                    OtpFormBinding otpFormBinding5 = oTPActivity.binding;
                    if (otpFormBinding5 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((CustomOtpView) otpFormBinding5.fromLayout).setTag(charSequence);
                    // The last binding check is written the other way round but ends the same way,
                    // with throw null when the binding is null.
                    OtpFormBinding otpFormBinding6 = oTPActivity.binding;
                    if (otpFormBinding6 != null) {
                        ((TextView) otpFormBinding6.toLayout).setText("");
                        return;
                    } else {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                }
                return;
            // This case and the two after it share CreatePinBinding, with primaryButton as the
            // button, pinContainer as the code view and closeIcon as the text cleared.
            case 3:
                // Not exactly six characters: the button is disabled and repainted before
                // closeIcon is cleared, the reverse of cases 0 and 1, which clear their text
                // first.
                if (charSequence == null || charSequence.length() != 6) {
                    CreatePaymentPinActivity createPaymentPinActivity = (CreatePaymentPinActivity) this.owner;
                    CreatePinBinding createPinBinding = createPaymentPinActivity.binding;
                    if (createPinBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) createPinBinding.primaryButton, false);
                    CreatePinBinding createPinBinding2 = createPaymentPinActivity.binding;
                    if (createPinBinding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) createPinBinding2.primaryButton).setBackgroundColor(ContextCompat.getColor(createPaymentPinActivity, ColorIds.colorRipple));
                    CreatePinBinding createPinBinding3 = createPaymentPinActivity.binding;
                    if (createPinBinding3 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) createPinBinding3.closeIcon).setText("");
                    return;
                }
                // Six characters on the create screen hide the keyboard from pinContainer, then
                // enable primaryButton and paint it yellowShell.
                CreatePaymentPinActivity createPaymentPinActivity2 = (CreatePaymentPinActivity) this.owner;
                CreatePinBinding createPinBinding4 = createPaymentPinActivity2.binding;
                if (createPinBinding4 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ViewUtils.hideKeyboard(createPaymentPinActivity2, (CustomOtpView) createPinBinding4.pinContainer);
                CreatePinBinding createPinBinding5 = createPaymentPinActivity2.binding;
                if (createPinBinding5 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                BaseActivity.setViewEnabled((MaterialButton) createPinBinding5.primaryButton, true);
                CreatePinBinding createPinBinding6 = createPaymentPinActivity2.binding;
                if (createPinBinding6 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((MaterialButton) createPinBinding6.primaryButton).setBackgroundColor(ContextCompat.getColor(createPaymentPinActivity2, ColorIds.yellowShell));
                return;
            case 4:
                if (charSequence == null || charSequence.length() != 6) {
                    // The forgot screen's short-input branch matches the create screen's: disable,
                    // colorRipple, then clear closeIcon.
                    ForgotPaymentPinActivity forgotPaymentPinActivity = (ForgotPaymentPinActivity) this.owner;
                    CreatePinBinding createPinBinding7 = forgotPaymentPinActivity.binding;
                    if (createPinBinding7 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) createPinBinding7.primaryButton, false);
                    CreatePinBinding createPinBinding8 = forgotPaymentPinActivity.binding;
                    if (createPinBinding8 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) createPinBinding8.primaryButton).setBackgroundColor(ContextCompat.getColor(forgotPaymentPinActivity, ColorIds.colorRipple));
                    CreatePinBinding createPinBinding9 = forgotPaymentPinActivity.binding;
                    if (createPinBinding9 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) createPinBinding9.closeIcon).setText("");
                    return;
                }
                ForgotPaymentPinActivity forgotPaymentPinActivity2 = (ForgotPaymentPinActivity) this.owner;
                // The view model is checked before isConfirming is read, so a null view model
                // stops the method before the button changes.
                PaymentPinViewModel paymentPinViewModel = forgotPaymentPinActivity2.viewModel;
                if (paymentPinViewModel == null) {
                    com.bumptech.glide.f.J("viewModel");
                    throw null;
                }
                // The keyboard is hidden only on the confirmation entry (isConfirming). The button is enabled either
                // way.
                if (paymentPinViewModel.isConfirming) {
                    CreatePinBinding createPinBinding10 = forgotPaymentPinActivity2.binding;
                    if (createPinBinding10 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ViewUtils.hideKeyboard(forgotPaymentPinActivity2, (CustomOtpView) createPinBinding10.pinContainer);
                }
                CreatePinBinding createPinBinding11 = forgotPaymentPinActivity2.binding;
                if (createPinBinding11 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                BaseActivity.setViewEnabled((MaterialButton) createPinBinding11.primaryButton, true);
                CreatePinBinding createPinBinding12 = forgotPaymentPinActivity2.binding;
                if (createPinBinding12 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((MaterialButton) createPinBinding12.primaryButton).setBackgroundColor(ContextCompat.getColor(forgotPaymentPinActivity2, ColorIds.yellowShell));
                return;
            // Any screenIndex outside 0 to 4 lands here and casts the owner to
            // ValidatePaymentPinActivity.
            default:
                if (charSequence == null || charSequence.length() != 6) {
                    ValidatePaymentPinActivity validatePaymentPinActivity = (ValidatePaymentPinActivity) this.owner;
                    CreatePinBinding createPinBinding13 = validatePaymentPinActivity.binding;
                    if (createPinBinding13 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) createPinBinding13.primaryButton, false);
                    CreatePinBinding createPinBinding14 = validatePaymentPinActivity.binding;
                    if (createPinBinding14 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) createPinBinding14.primaryButton).setBackgroundColor(ContextCompat.getColor(validatePaymentPinActivity, ColorIds.colorRipple));
                    CreatePinBinding createPinBinding15 = validatePaymentPinActivity.binding;
                    if (createPinBinding15 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) createPinBinding15.closeIcon).setText("");
                    return;
                }
                // Six characters on the validate screen always hide the keyboard, unlike the
                // forgot screen, which does so only while confirming.
                ValidatePaymentPinActivity validatePaymentPinActivity2 = (ValidatePaymentPinActivity) this.owner;
                CreatePinBinding createPinBinding16 = validatePaymentPinActivity2.binding;
                if (createPinBinding16 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ViewUtils.hideKeyboard(validatePaymentPinActivity2, (CustomOtpView) createPinBinding16.pinContainer);
                CreatePinBinding createPinBinding17 = validatePaymentPinActivity2.binding;
                if (createPinBinding17 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                BaseActivity.setViewEnabled((MaterialButton) createPinBinding17.primaryButton, true);
                CreatePinBinding createPinBinding18 = validatePaymentPinActivity2.binding;
                if (createPinBinding18 == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ((MaterialButton) createPinBinding18.primaryButton).setBackgroundColor(ContextCompat.getColor(validatePaymentPinActivity2, ColorIds.yellowShell));
                return;
        }
    }
}
