package core;

import android.content.Context;
import android.os.Bundle;

/** Where a payment is sent: the gateway page the merchant names (extra PaymentGateway). */
public final class PaymentManager {

    private static PaymentManager instance;

    private PaymentManager() {
    }

    public static PaymentManager getInstance() {
        if (instance == null) instance = new PaymentManager();
        return instance;
    }

    public String getPaymentUrl(Context context, Bundle extras) {
        String url = extras.getString("PaymentGateway");
        return url == null ? "" : url;
    }
}
