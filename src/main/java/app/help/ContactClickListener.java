/*
 * Handles taps on help contact entries: mode 0 opens an email composer addressed to value, and any
 * other mode dials value as a phone number. Both paths read the listener from the shared
 * HelpAdapter and cast it to WebViewListActivity. Nothing happens when that listener is null or
 * when value is null or empty.
 */
package app.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.views.activities.WebViewListActivity;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; 0 selects email and every other number selects dialing.
     */
    public final int mode;
    public final HelpAdapter helpAdapter;
    public final String value;

    public ContactClickListener(HelpAdapter helpAdapter, String value, int mode) {
        this.mode = mode;
        this.helpAdapter = helpAdapter;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WebViewListContract listener = helpAdapter.listener;
                if (listener != null) {
                    WebViewListActivity activity = (WebViewListActivity) listener;
                    // The empty check covers null too, so a missing address or number quietly does
                    // nothing instead of starting an intent with no target.
                    if (!TextUtils.isEmpty(value)) {
                        // The prefilled body lists the app version, the OS release and the device
                        // model on separate lines and ends with a blank line, so the user types
                        // below the device details.
                        String body = "App Version: 1.3.2\n" + "OS Version: " + Build.VERSION.RELEASE
                                + "\n" + "Device Model: " + Build.MODEL + "\n\n";
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{value});
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        // A bare mailto: URI with ACTION_SENDTO limits handlers to email apps,
                        // while the address itself travels in the EXTRA_EMAIL array.
                        intent.setData(Uri.parse("mailto:"));
                        try {
                            activity.startActivity(Intent.createChooser(intent, "Send Email..."));
                        } catch (ActivityNotFoundException e) {
                            // When no app can handle the chooser, the activity shows the localized
                            // error text instead of letting the exception end the tap.
                            activity.showMessage(ResourceIds.getString("sh_email_app_err_msg"), false);
                        }
                    }
                }
                return;
            }
            default: {
                WebViewListContract listener = helpAdapter.listener;
                if (listener != null) {
                    WebViewListActivity activity = (WebViewListActivity) listener;
                    if (!TextUtils.isEmpty(value)) {
                        CommonUtils.dialPhone(activity, value);
                    }
                }
                return;
            }
        }
    }
}
