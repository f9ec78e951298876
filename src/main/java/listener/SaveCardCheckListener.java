package listener;

import android.widget.CompoundButton;

import com.obsaria.sdk.payment.CardEntryActivity;

/** The card page's "save card" box: whether the card is kept (tokenised) for later payments. */
public final class SaveCardCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CardEntryActivity activity;
    public final int kind;

    public SaveCardCheckListener(CardEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.tokenizeRequired = isChecked;
    }
}
