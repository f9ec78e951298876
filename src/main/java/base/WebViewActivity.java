package base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** A payment SDK screen that is one WebView, with scripts and storage on. */
public class WebViewActivity extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setContentView(webView);
    }
}
