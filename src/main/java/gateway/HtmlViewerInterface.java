package gateway;

import android.webkit.JavascriptInterface;

import com.obsaria.sdk.payment.PaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.PaymentUtils;

/**
 * The gateway page's bridge (window.HtmlViewer): the result form's fields as JSON end the payment
 * with the gateway's TxnStatus (0 paid, 1 failed, 2 pending) as the result code.
 */
public final class HtmlViewerInterface {

    public final PaymentActivity activity;

    public HtmlViewerInterface(PaymentActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void getResult(String json, String html) {
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject fields = new JSONObject(json);
            if (!fields.has("TxnStatus")) return;
            int status = Integer.parseInt(fields.getString("TxnStatus"));
            activity.finishWithResult(status, PaymentUtils.resultIntent(status, fields.optString("TxnMessage"), json), false);
        } catch (JSONException | NumberFormatException notAResult) {
            // A page without the result form is still on its way.
        }
    }

    /** The page's cancel link, loaded when the buyer leaves. */
    @JavascriptInterface
    public void getCancelURL(String url) {
        activity.pendingUrl = url;
    }

    @JavascriptInterface
    public void closeSupportMultipleWindow(String isSupport) {
        activity.webView.post(() -> activity.webView.getSettings().setSupportMultipleWindows(Boolean.parseBoolean(isSupport)));
    }
}
