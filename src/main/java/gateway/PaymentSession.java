package gateway;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.obsaria.sdk.payment.PaymentActivity;

import core.PaymentManager;

/** A payment's request extras and the gateway page it is sent to; the timer runs while one is set. */
public final class PaymentSession {

    public final Bundle extras;
    public final Context context;
    public final String paymentUrl;
    public CountDownTimer timer;
    public boolean timerRunning;

    public PaymentSession(PaymentActivity activity, Bundle extras) {
        this.extras = extras;
        this.context = activity;
        this.paymentUrl = PaymentManager.getInstance().getPaymentUrl(activity, extras);
    }
}
