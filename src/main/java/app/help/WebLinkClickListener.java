/*
 * Opens a link from a WebViewData entry on tap: mode 0 opens its website and any other mode opens
 * its value. Both go through the shared HelpAdapter's listener cast to WebViewListActivity, and
 * nothing happens when that listener is null.
 */
package app.help;

import android.view.View;

import com.cynovia.crm.common.crmModel.responseModel.WebViewData;
import com.cynovia.crm.common.views.activities.WebViewListActivity;

public final class WebLinkClickListener implements View.OnClickListener {
        public final int mode;
        public final HelpAdapter helpAdapter;
        public final WebViewData webViewData;

        public WebLinkClickListener(HelpAdapter helpAdapter, WebViewData webViewData, int mode) {
            this.mode = mode;
            this.helpAdapter = helpAdapter;
            this.webViewData = webViewData;
        }

        @Override  // android.view.View$OnClickListener
        public final void onClick(View view) {
            // The entry given at construction is read once, and the chosen field is passed
            // straight to openUrl2.
            WebViewData webViewData = this.webViewData;
            // Only 0 is tested, so every other mode opens the value field.
            switch (mode) {
                case 0: {
                    WebViewListContract listener = helpAdapter.listener;
                    if (listener != null) {
                        ((WebViewListActivity) listener).openUrl2(webViewData.getWebsite());
                    }
                    return;
                }
                default: {
                    WebViewListContract listener = helpAdapter.listener;
                    if (listener != null) {
                        ((WebViewListActivity) listener).openUrl2(webViewData.getValue());
                    }
                    return;
                }
            }
        }

}
