package lightbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsaria.sdk.masterpass.MasterPassActivity;

/**
 * The lightbox page's web client: when MasterPass sends the buyer to the checkout's callback URL,
 * its answer (mpstatus, oauth_token, oauth_verifier, checkout_resource_url) ends the screen, as a
 * result when mpstatus is "success", else as cancelled.
 */
public final class LightBoxWebViewClient extends WebViewClient {

    public final MasterPassActivity activity;
    public final int kind;

    public LightBoxWebViewClient(MasterPassActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String callback = activity.extras.getString("MasterPassLightBoxCallBackURL");
        if (url == null || callback == null || callback.isEmpty() || !url.startsWith(callback)) return false;
        Uri answer = Uri.parse(url);
        Intent result = new Intent();
        for (String key : answer.getQueryParameterNames()) result.putExtra(key, answer.getQueryParameter(key));
        activity.setResult("success".equalsIgnoreCase(answer.getQueryParameter("mpstatus")) ? Activity.RESULT_OK : -999, result);
        activity.finish();
        return true;
    }
}
