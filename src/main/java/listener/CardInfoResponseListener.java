package listener;

import com.obsaria.sdk.payment.CardEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import request.TextRequest;

/**
 * The answer to the card page's lookup of a saved card (TransactionType SOPCard): its holder,
 * number, expiry (YYYYMM) and type fill the locked card fields; a failed lookup leaves them open.
 */
public final class CardInfoResponseListener implements TextRequest.Listener, TextRequest.ErrorListener {

    public final CardEntryActivity activity;

    public CardInfoResponseListener(CardEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        activity.progressDialog.dismiss();
        try {
            JSONObject card = new JSONObject(body);
            for (String key : new String[] {"CardHolder", "CardNo", "CardExp", "CardType"}) {
                activity.extras.putString(key, card.optString(key));
            }
            activity.prefillCardDetails();
        } catch (JSONException notACard) {
            // The buyer enters the card instead.
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        activity.progressDialog.dismiss();
    }
}
