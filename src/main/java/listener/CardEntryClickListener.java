package listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obsaria.sdk.payment.CardEntryActivity;

import util.PaymentUtils;

/**
 * The card page's buttons: 1 Proceed hands the entered card back to the payment screen (holder,
 * number, expiry YYYYMM, CVV, whether to keep it), once each field it asks for is filled and the
 * expiry has not passed; 2 Exit of the leave dialog ends the payment as cancelled; 3 Cancel stays.
 */
public final class CardEntryClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final CardEntryActivity activity;
    public final int kind;

    public CardEntryClickListener(CardEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String holder = activity.cardHolderEdit.getText().toString().trim();
        String number = activity.cardNumberEdit.getText().toString().replaceAll("[^0-9X]", "");
        String cvv = activity.cvvEdit.getText().toString().trim();
        if (!activity.cardHolderOptional && holder.isEmpty()) {
            activity.cardHolderEdit.setError("Required");
        } else if (number.length() < 15) {
            activity.cardNumberEdit.setError("Invalid Card");
        } else if (!activity.isExpiryValid()) {
            activity.cardNumberEdit.setError("Invalid expiry");
        } else if (!activity.cvvOptional && cvv.length() < 3) {
            activity.cvvEdit.setError("Required");
        } else {
            Bundle card = new Bundle(activity.extras);
            card.putString("CardHolder", holder);
            card.putString("CardNo", number);
            card.putString("CardExp", activity.yearSpinner.getSelectedItem().toString() + activity.monthSpinner.getSelectedItem().toString());
            card.putString("CardCVV2", cvv);
            card.putString("TokenizeRequired", String.valueOf(activity.tokenizeRequired));
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(card));
            activity.finish();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            activity.setResult(-999, PaymentUtils.resultIntent(-999, "Buyer cancelled", ""));
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
