package web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsaria.sdk.payment.PaymentActivity;
import com.obsaria.sdk.popup.PopupActivity;

/**
 * The payment SDK's web client. On the payment screen it notes each page, asks the page for its
 * cancel link and, on the merchant's return page, reads the result form; on the popup (kind 2) it
 * makes window.close reach the app and closes the popup then.
 */
public final class SdkWebViewClient extends WebViewClient {

    public final PaymentActivity payment;
    public final PopupActivity popup;
    public final int kind;

    public SdkWebViewClient(PaymentActivity activity) {
        this.payment = activity;
        this.popup = null;
        this.kind = 0;
    }

    public SdkWebViewClient(PopupActivity activity, int kind) {
        this.payment = null;
        this.popup = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (popup != null && url != null && url.startsWith("eghl:close_pop")) {
            popup.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (popup != null) {
            view.loadUrl("javascript:" + popup.closeScript);
            return;
        }
        payment.lastUrl = url;
        view.loadUrl(payment.cancelUrlScript);
        if (url != null && !TextUtils.isEmpty(payment.merchantReturnUrl) && url.startsWith(payment.merchantReturnUrl)) {
            payment.injectScripts(view);
        }
    }
}
