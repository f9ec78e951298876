package com.cynovia.crm.compose.ui.common.custom

import android.webkit.WebView

// Reloads the HTML content when the view is updated.
internal class HtmlWebViewUpdate(private val htmlContent: String) : Function1<WebView, Unit> {
    override fun invoke(webView: WebView) {
        // Reloads every time, even when the HTML string has not changed.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
    }
}
