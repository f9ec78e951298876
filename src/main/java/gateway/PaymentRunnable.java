package gateway;

import com.obsaria.sdk.payment.PaymentActivity;

/** Work a payment screen posts to its main thread: kind 0 stops the page loading. */
public final class PaymentRunnable implements Runnable {

    public final PaymentActivity activity;
    public final int kind;

    public PaymentRunnable(PaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) activity.webView.stopLoading();
    }
}
