package window;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The popup's chrome client: the page's window.close() closes the popup screen. */
public final class PopupChromeClient extends WebChromeClient {

    public final PopupView view;
    public final WebView webView;

    public PopupChromeClient(PopupView view, WebView webView) {
        this.view = view;
        this.webView = webView;
    }

    @Override
    public void onCloseWindow(WebView window) {
        ((Activity) view).finish();
    }
}
