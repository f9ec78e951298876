/*
 * Rechecks the card page's expiry whenever either spinner changes, so the selected item shows
 * "Expired" while the activity's isExpiryValid rejects the picked month and year.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obsaria.sdk.payment.CardEntryActivity;

/** The card page's expiry month (0) and year (1): a picked month and year that have passed are marked. */
public final class ExpirySelectionListener implements AdapterView.OnItemSelectedListener {

    public final CardEntryActivity activity;
    public final int kind;

    public ExpirySelectionListener(CardEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners are read, not only the one that fired; position 0 means unpicked, and with
        // either still at 0 the error is cleared.
        boolean picked = activity.monthSpinner.getSelectedItemPosition() > 0 && activity.yearSpinner.getSelectedItemPosition() > 0;
        if (view instanceof TextView) ((TextView) view).setError(picked && !activity.isExpiryValid() ? "Expired" : null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
