/*
 * Watches the card number field and, after every edit, hands its digits to the card page so the
 * brand icons can follow them.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.obsaria.sdk.payment.CardEntryActivity;

/** The card page's number field: the brand icons follow the number's first digit. */
public final class CardNumberWatcher implements TextWatcher {

    public final CardEntryActivity activity;
    public final int kind;

    public CardNumberWatcher(CardEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces and other non-digits are stripped, so "4111 1" becomes "41111"; an empty field is
        // sent as "0" so detectCardType never gets an empty string.
        String digits = s.toString().replaceAll("[^0-9]", "");
        activity.detectCardType(digits.isEmpty() ? "0" : digits);
    }
}
