package com.cynovia.crm.common.views.activities.hwebview;

import android.webkit.JavascriptInterface;

/** Methods exposed to the web page's JavaScript. */
public final class JavaScriptBridge {

    /**
     * This must be an HFiveWebViewActivity, because both methods cast to it.
     */
    public final JavaScriptCallback callback;

    public JavaScriptBridge(JavaScriptCallback myJavaScriptInterfaceCallBack) {
        callback = myJavaScriptInterfaceCallBack;
    }

    /**
     * The annotation exposes these methods to page script. The WebView calls them on its own
     * thread, not the main thread, and both pass the message to onWebCallback.
     */
    @JavascriptInterface
    public final void CompleteAction(String message) {
        ((HFiveWebViewActivity) this.callback).onWebCallback(message);
    }

    @JavascriptInterface
    public final void showMessageInNative(String message) {
        ((HFiveWebViewActivity) this.callback).onWebCallback(message);
    }
}
