/*
 * Stops link clicks in a catalogue WebView from loading inside that WebView.
 * shouldOverrideUrlLoading passes the link on and returns true, which cancels the WebView's own
 * navigation.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynovia.crm.common.helper.CommonNavigation;

/**
 * Both type values behave the same: every link is handed to CommonNavigation.openWebPage, using the
 * host WebView's context.
 */
public final class CatalogueWebViewClient extends WebViewClient {
    public final int type;
    /**
     * Host view whose context opens the link; the WebView passed to the callback is not used.
     */
    public final WebView webView;

    public CatalogueWebViewClient(WebView webView, int type) {
        this.type = type;
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        View hostView = this.webView;
        switch (this.type) {
            case 0:
                // A null request, URL or string skips the hand-off, but true is still returned, so
                // the click then opens nothing.
                if (request != null) {
                    Uri url = request.getUrl();
                    if (url != null) {
                        String link = url.toString();
                        if (link != null) {
                            Context context = hostView.getContext();
                            CommonNavigation.openWebPage(context, link);
                        }
                    }
                }
                // Returning true tells the WebView the app has handled the URL, so the page is not
                // replaced in place.
                return true;
            default:
                if (request != null) {
                    Uri url = request.getUrl();
                    if (url != null) {
                        String link = url.toString();
                        if (link != null) {
                            Context context = hostView.getContext();
                            CommonNavigation.openWebPage(context, link);
                        }
                    }
                }
                return true;
        }
    }
}
