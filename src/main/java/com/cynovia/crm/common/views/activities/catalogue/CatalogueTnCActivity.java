/*
 * Opens a web-view screen whose URL and title come from the "selected_url" and "title" intent
 * extras. init sets up the toolbar and shows the title when one is present. It then looks up the
 * web view and label and passes a ModeDispatcher onRetry reference to setupNetworkLiveData. The
 * URL is only stored in selectedUrl here.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import app.dispatch.ModeDispatcher;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.cynovia.crm.common.base.BaseActivity;

public class CatalogueTnCActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public String selectedUrl, title;
    public StringBuilder textBuilder;
    public TextView labelView;
    public WebView webView;



    @Override
    public final int getLayoutId() {
        return LayoutIds.activity_webview;
    }

    @Override
    public final void init() {
        setupToolbar(false);
        selectedUrl = getIntent().getStringExtra("selected_url");
        title = getIntent().getStringExtra("title");
        // finish() only schedules the activity to close, so the remaining setup still runs when
        // the URL is missing.
        if (TextUtils.isEmpty(selectedUrl)) { finish(); }
        if (!TextUtils.isEmpty(title)) { setTitleText(title); }
        webView = findViewById(ViewIds.contentWebView);
        labelView = findViewById(ViewIds.lblWebView);
        setupNetworkLiveData(new ModeDispatcher(this, 24)::onRetry);
    }
}
