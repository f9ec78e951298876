/*
 * Builds a WebView with a plain WebViewClient so pages load inside the view. It turns JavaScript
 * off and loads the HTML as UTF-8 text with no base URL.
 */
package com.cynovia.crm.compose.ui.common.custom

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

// Creates a WebView showing the given HTML with JavaScript disabled.
internal class HtmlWebViewFactory(private val htmlContent: String) : Function1<Context, WebView> {
    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        val html = htmlContent
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = false
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        return webView
    }
}
