/*
 * Hosts the MasterPass lightbox checkout in a web view. On create it reads exit-dialog texts from
 * the intent extras and builds a LightBoxController. If a network is connected, it fills the
 * bundled lightbox.html template with the loader's request values and loads the result into the
 * web view. Otherwise it reports a failure result and finishes. Back presses open a confirmation
 * dialog instead of leaving at once.
 */
package com.obsaria.sdk.masterpass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import core.BaseWebViewActivity;

import lightbox.ExitDialogListener;
import lightbox.LightBoxCallback;
import lightbox.LightBoxController;
import lightbox.LightBoxLoader;
import lightbox.LightBoxWebViewClient;

import res.R;

import util.PaymentUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Receives lightbox callbacks as a LightBoxCallback and passes itself to the controller as both
 * context and callback.
 */
public class MasterPassActivity extends BaseWebViewActivity implements LightBoxCallback {

    /**
	 * Instance of lightbox controller, responsible for initialisation of lightbox UI and handling callbacks
	 */
    public LightBoxController lightBoxController;

    /**
     * Instance to hold bundle data provided from start activity
     */
    public Bundle extras;

    /**
     * Title to be displayed for exit dialog box.
     */
    public String exitTitle = "";

    /**
     * Message to be displayed for exit dialog box.
     */
    public String exitMessage = "";

	/**
	 * Default overridden lifecycle method, where data and UI initialisation is performed.
	 *
	 * @param savedInstanceState {@code Bundle} instance provided by parent class if available. Else it is
	 *                                         set to null
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The parent is called first because the webView field used below is expected to exist
		// after super.onCreate.
		super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        // The client is set before any page is loaded, so the lightbox page's navigation goes
        // through it.
        webView.setWebViewClient(new LightBoxWebViewClient(this, 0));
        exitTitle = extras.getString("ExitTitle");
        exitMessage = extras.getString("ExitMessage");
        // TextUtils.isEmpty covers both null and "", so a missing extra also falls back to the
        // resource string.
        if (TextUtils.isEmpty(exitTitle)) exitTitle = getResources().getString(R.string.eghl_cancel_dialog_title);
        if (TextUtils.isEmpty(exitMessage)) exitMessage = getResources().getString(R.string.eghl_cancel_dialog_message);
        lightBoxController = new LightBoxController(this, this, extras);
        LightBoxLoader loader = lightBoxController.loader;
        Context context = loader.context;
        // getActiveNetworkInfo returns null when there is no default network; the null check
        // guards against that.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            BaseBundle params = loader.params;
            try {
                String requestToken = params.getString("ReqToken");
                String pairingToken = params.getString("PairingToken");
                String checkoutId = params.getString("MasterPassCheckoutId");
                String callbackUrl = params.getString("MasterPassLightBoxCallBackURL");
                String lightBoxJsUrl = params.getString("MasterPassLightBoxJSURL");
                boolean requestBasic = params.getBoolean("MasterPassLightBoxRequestBasic");
                // Fill the lightbox page template from the assets with the request values
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("lightbox.html")));
                // The template lines are appended with no separator between them.
                StringBuilder template = new StringBuilder();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    template.append(line);
                }
                reader.close();
                // Each ${...} placeholder is replaced literally; a null value from params makes
                // String.replace throw NullPointerException, which this catch does not handle.
                String html = template.toString().replace("${requestToken}", requestToken)
                        .replace("${pairingRequestToken}", pairingToken).replace("${merchantCheckoutId}", checkoutId)
                        .replace("${requestBasicCheckout}", Boolean.valueOf(requestBasic).toString())
                        .replace("${callbackURL}", callbackUrl).replace("${lightboxJS}", lightBoxJsUrl);
                webView.loadData(html, "text/html", "UTF-8");
            } catch (IOException e) {
                // On a read failure the error is only logged, and the activity stays open with
                // nothing loaded.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.eghl_no_internet_connection, Toast.LENGTH_SHORT).show();
            // The same code is used as the result code and inside the result intent, and it is set
            // before finish so the caller receives it.
            setResult(-5454, PaymentUtils.buildResultIntent(-5454, "No Internet connection", ""));
            finish();
        }
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Overridden to intercept the back button press event and ask for confirmation before leaving
	 */
	@Override
	public final void onBackPressed() {

        LightBoxController lightBoxController = this.lightBoxController;
        // The dialog reads its title and message from the controller's listener, cast back to this
        // activity type.
        MasterPassActivity activity = (MasterPassActivity) lightBoxController.listener;
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.exitTitle);
        alert.setMessage(activity.exitMessage);
        // Both buttons share the ExitDialogListener class and are told apart by its second
        // argument.
        alert.setPositiveButton("Exit", new ExitDialogListener(activity, 0));
        alert.setNegativeButton("Cancel", new ExitDialogListener(activity, 1));
        alert.create().show();
	}
}
