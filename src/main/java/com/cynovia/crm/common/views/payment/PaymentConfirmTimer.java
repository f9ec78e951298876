/*
 * Runs a countdown on the confirm button of a payment dialog, ticking once per second. Each tick
 * sets the button text from S4_2.p, using the sh_dialog_confirm key and the whole seconds left.
 * When time runs out, the dialog is dismissed. If the activity has not already handled it, the
 * flow then continues for the 2C2P or CFGW provider.
 */
package com.cynovia.crm.common.views.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.CountDownTimer;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.model.response.PaymentDataInfo;

/**
 * Counts down on the confirm button and, when done, closes the dialog and continues with the payment provider.
 */
public final class PaymentConfirmTimer extends CountDownTimer {

    public final AddPaymentActivity activity;

    public final MaterialButton button;

    public final Dialog dialog;

    public final PaymentDataInfo info;

    public PaymentConfirmTimer(MaterialButton materialButton, AlertDialog alertDialog, AddPaymentActivity addPaymentActivity, PaymentDataInfo paymentDataInfo, long millisInFuture) {
        // Ticks come every 1000 ms, and onTick receives the remaining time in milliseconds.
        super(millisInFuture, 1000L);
        this.button = materialButton;
        this.dialog = alertDialog;
        this.activity = addPaymentActivity;
        this.info = paymentDataInfo;
    }

    @Override
    public final void onFinish() {
        this.dialog.dismiss();
        AddPaymentActivity addPaymentActivity = this.activity;
        // The flag is set before the provider step, so once it is true the dialog still closes but
        // no provider step runs again.
        if (!addPaymentActivity.resumeHandled) {
            addPaymentActivity.resumeHandled = true;
            PaymentDataInfo paymentDataInfo = this.info;
            // 2C2P asks for a payment id for the add-card page, and CFGW opens the add card web
            // view; any other provider only closes the dialog.
            if (kotlin.text.StringsKt.equals(paymentDataInfo != null ? paymentDataInfo.getPspidentifier() : null, "2C2P", true)) {
                if (paymentDataInfo != null) {
                    String pspidentifier = paymentDataInfo.getPspidentifier();
                    if (pspidentifier != null) {
                        addPaymentActivity.generatePaymentId(pspidentifier);
                    }
                }
            } else if (kotlin.text.StringsKt.equals(paymentDataInfo != null ? paymentDataInfo.getPspidentifier() : null, "CFGW", true)) {
                app.navigation.NavigationHelper.INSTANCE.openHFiveWebView(addPaymentActivity, HFiveEnum.SG_B2B_ADD_CARD);
            }
        }
    }

    @Override
    public final void onTick(long j) {
        // j / 1000 drops the remainder, so 4500 ms left gives 4.
        String p2 = S4_2.p("sh_dialog_confirm", j / 1000, 4);
        this.button.setText(p2);
    }
}
