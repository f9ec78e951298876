/*
 * Shows the page named by the "URL" extra in a popup web view. JavaScript and script-opened
 * windows are on, nested windows and caching are off, and a chrome client is bound to this
 * activity. Back steps through the web history and finishes the activity when none is left.
 */
package com.obsaria.sdk.popup;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import support.BackHandler;

import web.SdkWebViewClient;

import window.PopupChromeClient;
import window.PopupView;

public class PopupActivity extends Activity implements PopupView {
	/**
	 * Replaces window.close with a function that sends the page to a fixed custom-scheme URL
	 * instead of closing the window.
	 */
	public final String closeScript = "window.close = function (close) {" +
			"return function (url, name, features)" +
			"{return window.location = \"eghl:close_pop\";};" +
			"}(window.open);";

	public final BackHandler backHandler = new BackHandler(this, 15);

	public WebView webView;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup);

		String url = getIntent().getStringExtra("URL");
		webView = findViewById(R.id.popupView);
		webView.setWebViewClient(new SdkWebViewClient(this, 2));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE makes every load go to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new PopupChromeClient(this, webView));
		webView.loadUrl(url);
	}

	@Override public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * When no history is left, the activity finishes through the back handler's host.
	 */
	@Override public final void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			((PopupActivity) backHandler.host).finish();
		}
	}

}
