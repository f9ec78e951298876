/*
 * Shows one FAQ entry passed in through the launching intent's title and description extras. The
 * description is rendered as HTML in a WebView and also as tag-stripped text in a TextView.
 */
package com.cynovia.crm.common.views.activities;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.cynovia.crm.common.base.BaseActivity;

public class FAQDetailActivity extends BaseActivity {
    public static final int defaultFlag;
    public WebView webView;
    public TextView descriptionView;
    /**
     * Both start empty, but getStringExtra may replace them with null when a key is missing; the
     * TextUtils.isEmpty checks cover both cases.
     */
    public String title = "";
    public String description = "";

    static {
        defaultFlag = 0;
    }

    @Override
    public final void init() {
        initToolbar(Boolean.FALSE);
        this.webView = (WebView) findViewById(ViewIds.webviewFAQ);
        this.descriptionView = (TextView) findViewById(ViewIds.lblWebViewFAQ);
        // With no extras at all, both views keep their layout defaults and the toolbar title is
        // left unset.
        if (getIntent().getExtras() != null) {
            this.title = getIntent().getStringExtra("title");
            this.description = getIntent().getStringExtra("description");
            if (!TextUtils.isEmpty(this.title)) {
                setToolbarTitle(this.title);
            }
            if (!TextUtils.isEmpty(this.description)) {
                setToolbarTitle(this.title);
                this.webView.loadDataWithBaseURL(null, "<html>" + this.description + "</html>", "text/html", "utf-8", null);
                String stringExtra = this.description;
                // Shows the body of the HTML as plain text with tags and entities replaced by spaces.
                if (!TextUtils.isEmpty(stringExtra) && stringExtra.contains("</head>")) {
                    // Only the part between the first and any second "</head>" is kept. For
                    // example, "<head></head><p>Hi&nbsp;there</p>" shows " Hi there ".
                    String[] split = stringExtra.split("</head>", -1);
                    // The first pattern removes whole tags, the second removes a tag left open at
                    // a line end, and the third removes the first stretch up to a leftover '>'.
                    this.descriptionView.setText(split[1].replaceAll("<(.*?)\\>", " ").replaceAll("<(.*?)\\\n", " ").replaceFirst("(.*?)\\>", " ").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&"));
                } else {
                    // Without a </head> marker, the raw description is shown as is, tags included.
                    this.descriptionView.setText(stringExtra);
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.activity_faq_detail;
    }
}
