package gateway;

import android.content.DialogInterface;

import com.obsaria.sdk.payment.PaymentActivity;

import util.PaymentUtils;

/** The payment screen's leave dialog: 0 (Exit) ends the payment as cancelled, 1 (Cancel) stays. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /** The result code of a payment the buyer left. */
    public static final int CANCELLED = -999;

    public final PaymentActivity activity;
    public final int kind;

    public DialogClickListener(PaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.paymentCancelled = true;
            activity.finishWithResult(CANCELLED, PaymentUtils.resultIntent(CANCELLED, "Buyer cancelled", ""), false);
        } else {
            dialog.dismiss();
        }
    }
}
