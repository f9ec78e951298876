/*
 * Runs a payment inside a web view. It reads the launching intent's extras, normalises a few of
 * them, and then either opens a card-entry screen first or starts the payment at once.
 * startPayment builds a PaymentFlow that holds this activity, the extras, a listener and a
 * session, and sets up the web view with a client and a JavaScript bridge named "HtmlViewer". It
 * then either posts an e-mandate enrollment request or loads the payment URL with the extras as
 * query parameters. Leaving goes through a confirmation dialog or finishWithResult, and onDestroy
 * stops the listener and the session timer.
 */
package com.obsaria.sdk.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import base.HashGenerator;
import base.WebViewActivity;

import constants.PaymentFields;

import gateway.DialogClickListener;
import gateway.HtmlViewerInterface;
import gateway.PaymentFlow;
import gateway.PaymentListener;
import gateway.PaymentRunnable;
import gateway.PaymentSession;
import gateway.PaymentView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import util.PaymentUtils;

import web.SdkWebViewClient;

public class PaymentActivity extends WebViewActivity implements PaymentView {

	public static final int DEFAULT_CODE = 0;
	public PaymentFlow flow;
	public boolean paymentCancelled = false;

	public String merchantReturnUrl = "", lastUrl = "", pendingUrl = "";

	public Bundle extras;

	/**
	 * Defines convertFormToJson, which maps each input of the first form by name to its value and
	 * returns the JSON, or '' when the page has no form. Inputs are walked last to first, so when
	 * two inputs share a name, the one earlier in the document wins.
	 */
	public final String formToJsonScript = "function convertFormToJson() {" +
			"if (typeof document.forms[0] != \"undefined\") {" +
			"var inputs = document.forms[0].getElementsByTagName('input');" +
			"var resultObj = {};" +
			"for (var i = inputs.length - 1; i >= 0; i--) {" +
			"resultObj[inputs[i].name] = inputs[i].value;" +
			"}" +
			"return JSON.stringify(resultObj);" +
			"} return ''" +
			"}";

	/**
	 * Returns the first form's markup, or '' when there is none, whatever name is passed.
	 */
	public final String formContentScript = "function getFormContent(formName) {" +
			"var form = document.forms[0];" +
			"if (typeof form != \"undefined\") {" +
			"return form.innerHTML;" +
			"}" +
			"return '';" +
			"}";

	/**
	 * Uses the same function name as formContentScript but finds the form by its name attribute,
	 * so whichever script a page evaluated last decides what getFormContent does.
	 */
	public final String formContentByNameScript = "function getFormContent(formName) {" +
			"var form = document.getElementsByName(formName)[0];" +
			"if (typeof form != \"undefined\") {" +
			"return form.innerHTML;" +
			"}" +
			"return '';" +
			"}";

	public final String formToJsonByNameScript = "function convertFormToJson(formName) {" +
			"if (typeof document.forms[formName] != \"undefined\") {" +
			"var inputs = document.forms[formName].getElementsByTagName('input');" +
			"var resultObj = {};" +
			"for (var i = inputs.length - 1; i >= 0; i--) {" +
			"resultObj[inputs[i].name] = inputs[i].value;" +
			"}" +
			"return JSON.stringify(resultObj);" +
			"} return ''" +
			"}";

	/**
	 * When an element with id "acancel" exists, its href goes to the bridge's getCancelURL.
	 */
	public final String cancelUrlScript = "javascript:if (document.getElementById(\"acancel\") !== null) { window.HtmlViewer.getCancelURL(document.getElementById(\"acancel\").href) };";

	/**
	 * Defines onLoadJs, which forwards the page's isSupport flag to the bridge's
	 * closeSupportMultipleWindow.
	 */
	public final String popupCloseScript = "javascript: function onLoadJs(isSupport) { window.HtmlViewer.closeSupportMultipleWindow(isSupport); }";

	/**
	 * Filled from the extras in startPayment, falling back to string resources when empty.
	 */
	public String exitTitle = "", exitMessage = "";

	public boolean triggerReturnUrl;
	public boolean cardEntryStarted = false;
	public boolean isSecurePayGateway = false;
	/**
	 * Set only on the direct path in onCreate. After card entry they stay false, so startPayment
	 * takes the plain payment branch.
	 */
	public boolean isEmandate = false, isEmandateGateway = false;

	@Override public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();
		// The intent must carry these extras; a missing string key returns null and the chained
		// calls would throw.
		isSecurePayGateway = extras.getString("PaymentGateway").equalsIgnoreCase("https://securepay.gateway.example/ipg/payment.aspx");

		boolean cardPageEnabled = extras.getBoolean("cardPageEnabled");
		String paymentMethod = extras.getString("PymtMethod");
		String transactionType = extras.getString("TransactionType");

		// Locale.ENGLISH keeps '.' as the decimal separator on every device; with "0.00", "12.5"
		// becomes "12.50" and "3" becomes "3.00".
		DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
		formatter.applyPattern("0.00");

		// An empty Amount is left as it is, because parseDouble would throw on "".
		if(extras.getString("Amount").length() > 0) {
			extras.putString("Amount", formatter.format(Double.parseDouble(extras.getString("Amount"))));
		}

		// For SOP token payments that have a token but no CustIP, the PaymentID is copied into
		// CustIP.
		if(extras.getString("TokenType").equalsIgnoreCase("SOP") && !extras.getString("Token").isEmpty() && extras.getString("CustIP").isEmpty()) {
			extras.putString("CustIP", extras.getString("PaymentID"));
		}

		if (extras.getBoolean("CustConsent")) {
			extras.putString("CustOCP", "ON");
			extras.putString("PMEntry", "1");
		}

		// Card entry runs first with request code 322, and onActivityResult then starts the
		// payment. The flow does not exist yet on this path, so onDestroy checks flow for null
		// before touching it.
		if (cardPageEnabled && paymentMethod.equalsIgnoreCase("cc")) {
			Intent intent = new Intent(this, CardEntryActivity.class);
			intent.putExtras(extras);

			startActivityForResult(intent, 322);
			cardEntryStarted = true;
		} else {
			isEmandate = transactionType.equalsIgnoreCase("emandate01");
			isEmandateGateway = extras.getString("eMandateGateway").equalsIgnoreCase("https://secure2pay.mandate.example/eMandateAPI/eMandate/Enrollment");

			startPayment(extras);
		}
	}

	/**
	 * Called from onCreate, or from onActivityResult with the card screen's extras. The flow is
	 * stored before anything else, because both request branches read flow.session and
	 * flow.activity.
	 */
	public final void startPayment(Bundle extras) {
		PaymentFlow newFlow = new PaymentFlow();
		newFlow.activity = this;
		newFlow.extras = extras;
		newFlow.listener = new PaymentListener(this, extras);
		newFlow.session = new PaymentSession(this, extras);
		flow = newFlow;

		webView.setWebViewClient(new SdkWebViewClient(this));
		webView.addJavascriptInterface(new HtmlViewerInterface(this), "HtmlViewer");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDisplayZoomControls(false);
		// Popup windows are allowed only for the gateway matched in onCreate.
		webView.getSettings().setSupportMultipleWindows(isSecurePayGateway);

		exitTitle = extras.getString("ExitTitle");
		exitMessage = extras.getString("ExitMessage");

		triggerReturnUrl = extras.getBoolean("TriggerReturnURL");

		merchantReturnUrl = extras.getString("MerchantReturnURL");

		// For example, "a=1;b=2" becomes "a=1&b=2".
		if (!TextUtils.isEmpty(merchantReturnUrl) && merchantReturnUrl.contains(";")) {
			merchantReturnUrl = merchantReturnUrl.replace(";", "&");
		}

		if (TextUtils.isEmpty(exitTitle)) {
			exitTitle = getResources().getString(R.string.eghl_cancel_dialog_title);
		}
		if (TextUtils.isEmpty(exitMessage)) {
			exitMessage = getResources().getString(R.string.eghl_cancel_dialog_message);
		}

		// The loops below read the first 16 excluded and the first 12 hash field names, so the
		// arrays need at least that many entries.
		String[] hashFields = PaymentFields.HASH_FIELDS;
		String[] excludedFields = PaymentFields.EXCLUDED_FIELDS;
		String requestData = null;

		if (isEmandate) {
			PaymentSession session = flow.session;
			Bundle sessionExtras = session.extras;
			if (sessionExtras != null) {
				// Works on a copy, so removing the excluded fields leaves session.extras
				// untouched.
				Bundle params = new Bundle(sessionExtras);
				for (int index = 0; index < 16; index++) {
					params.remove(excludedFields[index]);
				}
				Uri.Builder builder = new Uri.Builder();
				for (String key : params.keySet()) {
					// String.valueOf turns a null value into "null", which is not empty and so is
					// still appended.
					String value = String.valueOf(params.get(key));
					if (!TextUtils.isEmpty(value)) {
						builder.appendQueryParameter(key, value);
					}
				}
				Context context = session.context;
				// sign the request when no hash value was supplied
				if (params.getString("HashValue").isEmpty()) {
					HashGenerator.getInstance();
					// The hash input is the generator's prefix followed by the 12 hash field
					// values in array order; a missing field is appended as "null".
					StringBuilder hashSource = new StringBuilder(HashGenerator.hashPrefix(context, sessionExtras));
					for (int index = 0; index < 12; index++) {
						hashSource.append(params.getString(hashFields[index]));
					}
					builder.appendQueryParameter("HashValue", PaymentUtils.hash(hashSource.toString()).trim());
				}
				builder.appendQueryParameter("sdk", context.getString(R.string.version_code));
				// The builder has no scheme or path, so this is only the encoded query part, which
				// is posted below as the request body.
				requestData = builder.toString();
			}
			PaymentActivity activity = (PaymentActivity) flow.activity;
			// The enrollment endpoint is chosen by whether the eMandateGateway extra matched in
			// onCreate.
			String enrollmentUrl = !activity.isEmandateGateway ? "https://pay.gateway.example/eMandateAPI/eMandate/Enrollment"
					: "https://secure2pay.mandate.example/eMandateAPI/eMandate/Enrollment";
			activity.webView.postUrl(enrollmentUrl, requestData.getBytes());
		} else {
			PaymentSession session = flow.session;
			Context context = session.context;
			// Only this branch checks connectivity. With no connected network, the activity shows
			// a toast and finishes with -5454 and a "No Internet connection" result.
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				Bundle sessionExtras = session.extras;
				if (sessionExtras != null) {
					Bundle params = new Bundle(sessionExtras);
					// The query parameters are appended to the session's payment URL, which is
					// then loaded with GET.
					Uri uri = Uri.parse(session.paymentUrl);
					for (int index = 0; index < 16; index++) {
						params.remove(excludedFields[index]);
					}
					Uri.Builder builder = uri.buildUpon();
					for (String key : params.keySet()) {
						String value = String.valueOf(params.get(key));
						if (!TextUtils.isEmpty(value)) {
							builder.appendQueryParameter(key, value);
						}
					}
					// sign the request when no hash value was supplied
					if (params.getString("HashValue").isEmpty()) {
						HashGenerator.getInstance();
						StringBuilder hashSource = new StringBuilder(HashGenerator.hashPrefix(context, sessionExtras));
						for (int index = 0; index < 12; index++) {
							hashSource.append(params.getString(hashFields[index]));
						}
						builder.appendQueryParameter("HashValue", PaymentUtils.hash(hashSource.toString()).trim());
					}
					builder.appendQueryParameter("sdk", context.getString(R.string.version_code));
					requestData = builder.toString();
				}
				((PaymentActivity) flow.activity).webView.loadUrl(requestData);
			} else {
				PaymentActivity activity = (PaymentActivity) flow.activity;
				Toast.makeText(activity, R.string.eghl_no_internet_connection, Toast.LENGTH_SHORT).show();
				activity.finishWithResult(-5454, PaymentUtils.resultIntent(-5454, "No Internet connection", ""), false);
			}
		}
	}

	/**
	 * Back always asks first. The dialog can't be dismissed without a choice, and Exit and Cancel
	 * get listeners marked 0 and 1.
	 */
	@Override public final void onBackPressed() {
		PaymentActivity activity = (PaymentActivity) flow.activity;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

		builder.setTitle(activity.exitTitle);
		builder.setMessage(activity.exitMessage);
		builder.setCancelable(false);
		builder.setPositiveButton("Exit", new DialogClickListener(activity, 0));
		builder.setNegativeButton("Cancel", new DialogClickListener(activity, 1));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * sdkInitiated false means the activity stops the page itself. stopLoading must run on the
	 * main thread, so other threads post a PaymentRunnable to the web view instead, while
	 * setResult and finish still run right away.
	 */
	public final void finishWithResult(int resultCode, Intent data, boolean sdkInitiated) {
		if (!sdkInitiated) {
			if(Looper.myLooper() == Looper.getMainLooper()) {
				webView.stopLoading();
			} else {
				webView.post(new PaymentRunnable(this, 0));
			}
		}
		setResult(resultCode, data);
		finish();
	}

	/**
	 * On e-mandate pages the first form is read; on every call the form named "frmProcessPayment"
	 * is read. Each result goes to the bridge's getResult, and the cache is cleared afterwards.
	 */
	public final void injectScripts(WebView view) {
		if (isEmandate) {
			view.loadUrl("javascript: " + formToJsonScript + ";" + formContentScript + ";" + "window.HtmlViewer.getResult(convertFormToJson(), getFormContent())");
		}
		view.loadUrl("javascript: " + formToJsonByNameScript + ";" + formContentByNameScript + ";" + "window.HtmlViewer.getResult(convertFormToJson('frmProcessPayment'), getFormContent('frmProcessPayment'))");
		view.clearCache(true);
	}

	/**
	 * Code -999 from the card screen is passed up unchanged and ends this activity; any other code
	 * starts the payment with the returned extras, so data must not be null.
	 */
	@Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == -999) {
			setResult(-999, data);
			finish();
		} else {
			startPayment(data.getExtras());
		}
	}

	/**
	 * Flow is null when card entry was launched and never returned, and then only the web view
	 * cache is cleared.
	 */
	@Override public final void onDestroy() {
		super.onDestroy();

		if (flow != null) {
			// Marks the listener inactive and cancels any running session timer, so neither acts
			// on the activity after it is gone.
			flow.listener.active = false;
			PaymentSession session = flow.session;
			CountDownTimer timer = session.timer;
			if (timer != null) {
				timer.cancel();
				session.timerRunning = false;
			}
		} else {
			webView.clearCache(true);
		}
	}
}
