package gateway;

import android.os.Bundle;

import com.obsaria.sdk.payment.PaymentActivity;

/** Listens to a payment while its screen lives; the screen clears active when it goes. */
public final class PaymentListener {

    public final PaymentActivity activity;
    public final Bundle extras;
    public boolean active = true;

    public PaymentListener(PaymentActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }
}
