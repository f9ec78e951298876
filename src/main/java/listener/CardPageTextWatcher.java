/*
 * One class serves two fields of the card fields fragment, with kind choosing the action after
 * each edit; the one-argument constructor gives kind 1, the number field.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.obsaria.sdk.payment.CardPageFragmentActivity;

/** The card fields fragment: the holder name (0) clears its error; the number (1) sets the brand icons. */
public final class CardPageTextWatcher implements TextWatcher {

    public final CardPageFragmentActivity fragment;
    public final int kind;

    public CardPageTextWatcher(CardPageFragmentActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public CardPageTextWatcher(CardPageFragmentActivity fragment) {
        this(fragment, 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any kind other than 0 is handled as the number field.
        if (kind == 0) {
            fragment.cardHolderEdit.setError(null);
        } else {
            // Non-digits are stripped, so "5500 00" becomes "550000"; an empty field passes "0" so
            // detectCardType never gets an empty string.
            String digits = s.toString().replaceAll("[^0-9]", "");
            fragment.detectCardType(digits.isEmpty() ? "0" : digits);
        }
    }
}
