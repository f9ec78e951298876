/*
 * Opens a web page when a legal link row is clicked, using the key of the WebViewData entry at
 * this listener's position in the list it was given.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;

import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.crmModel.responseModel.WebViewData;

import java.util.List;

public final class LegalLinkClickListener implements View.OnClickListener {
    public final WebViewListActivity activity;
    public final List legalData;
    /**
     * Read only at click time, so it must still be a valid index into legalData then, or list.get
     * throws IndexOutOfBoundsException.
     */
    public final int position;

    public LegalLinkClickListener(WebViewListActivity webViewListActivity, List list, int position) {
        this.activity = webViewListActivity;
        this.legalData = list;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebViewListActivity webViewListActivity = this.activity;
        com.bumptech.glide.f.s(webViewListActivity, "this$0");
        List list = this.legalData;
        com.bumptech.glide.f.s(list, "$legalData");
        // Opens the web page for the clicked legal entry
        CommonNavigation.openWebPage(webViewListActivity, ((WebViewData) list.get(this.position)).getKey());
    }
}
