package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.Composable

// Recomposes HtmlWebView with the captured HTML content.
internal class HtmlWebViewContent(private val htmlContent: String) {
    @Composable operator fun invoke() {
        // Only the HTML string is forwarded to HtmlWebView.
        HtmlWebView(htmlContent = htmlContent)
    }
}
