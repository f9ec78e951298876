/*
 * Rechecks the fragment's expiry whenever the month or year spinner changes and marks the selected
 * item's view with an error while the chosen date fails the fragment's check.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obsaria.sdk.payment.CardPageFragmentActivity;

/** The card fields fragment's expiry month (0) and year (1): a picked expiry that has passed is marked. */
public final class CardPageExpiryListener implements AdapterView.OnItemSelectedListener {

    public final CardPageFragmentActivity fragment;
    public final int kind;

    public CardPageExpiryListener(CardPageFragmentActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners are read, not just the one that fired, and position 0 counts as unpicked;
        // while either is at 0 the error is cleared.
        boolean picked = fragment.monthSpinner.getSelectedItemPosition() > 0 && fragment.yearSpinner.getSelectedItemPosition() > 0;
        // Only a selected view that is a TextView can carry the error; null clears any earlier
        // mark.
        if (view instanceof TextView) {
            ((TextView) view).setError(picked && !CardPageFragmentActivity.isExpiryValid(fragment) ? "Expired" : null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
