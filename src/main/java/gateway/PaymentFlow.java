package gateway;

import android.os.Bundle;

/** One payment: the screen it runs on, its request extras, its listener and its session. */
public final class PaymentFlow {
    public PaymentView activity;
    public Bundle extras;
    public PaymentListener listener;
    public PaymentSession session;
}
