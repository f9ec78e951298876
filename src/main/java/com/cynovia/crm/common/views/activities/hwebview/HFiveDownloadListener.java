package com.cynovia.crm.common.views.activities.hwebview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download links in the H5 page open outside the WebView: the URL goes to whichever app handles
 * it (browser or download manager).
 */
public final class HFiveDownloadListener implements DownloadListener {
    public final HFiveWebViewActivity activity;

    public HFiveDownloadListener(HFiveWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No installed app can handle this URL.
        }
    }
}
