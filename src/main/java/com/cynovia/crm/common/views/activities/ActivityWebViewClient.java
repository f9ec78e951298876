/*
 * A WebViewClient whose behaviour is chosen by the kind passed at construction. For kind 0, a
 * finished page is turned into a print adapter and laid out as a PDF named by the current time
 * under the app's external files dir. For any other kind, a finished page hides the loader and,
 * for one HFive type, pushes a JSON bundle of stored user details into the page through a
 * JavaScript call. That push is limited to the origin of the first page that reached it. Link
 * clicks are intercepted only for kind 1; other kinds use the WebView's default handling.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.f;
import com.google.gson.Gson;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.request.hfive.HFiveUserInfo;
import com.cynovia.crm.common.view_models.ContentViewModel;
import com.cynovia.crm.common.view_models.ViewModelErrorRouter;
import com.cynovia.crm.common.views.activities.hwebview.HFiveEnumSwitchMapHolder;
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity;

import config.ApiConfig;
import databinding.HFiveWebViewBinding;
import kotlin.text.StringsKt;
import pdf.AttributesHolder;
import pdf.PdfLayoutCallback;
import app.resources.StringIds;
import unnamed.CommonHelpers;

import java.io.File;
import java.util.UUID;

public final class ActivityWebViewClient extends WebViewClient {
    /**
     * Picks the branch in both callbacks: in onPageFinished 0 takes the PDF path and every other
     * value the HFive path, while shouldOverrideUrlLoading intercepts only for 1.
     */
    public final int kind;
    /**
     * Cast to HtmlToPdfActivity or HFiveWebViewActivity according to kind, so the pairing given to
     * the constructor must match or the cast fails on the first finished page.
     */
    public final BaseActivity host;
    /**
     * Set from the origin of the first page that reaches the user-info branch, and never replaced
     * once it holds a non-null value.
     */
    private String trustedOrigin;

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        PrintDocumentAdapter createPrintDocumentAdapter;
        LiveData liveData;
        int i = this.kind;
        BaseActivity baseActivity = this.host;
        switch (i) {
            case 0:
                super.onPageFinished(webView, str);
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) baseActivity;
                // The print job title is the app name followed by " Document".
                String concatStrings = CommonHelpers.concatStrings(htmlToPdfActivity.getString(StringIds.app_name), " Document");
                WebView webView2 = htmlToPdfActivity.getWebView();
                if (webView2 != null) {
                    createPrintDocumentAdapter = webView2.createPrintDocumentAdapter(concatStrings);
                } else {
                    createPrintDocumentAdapter = null;
                }
                ContentViewModel contentViewModel = htmlToPdfActivity.viewModel;
                // The PDF result observer uses the activity as lifecycle owner and is attached
                // before the layout below starts.
                if (contentViewModel != null && (liveData = contentViewModel.pdfLiveData) != null) {
                    liveData.observe(htmlToPdfActivity, new FunctionObserver((kotlin.jvm.functions.Function1) new HtmlToPdfActivityPdfListener1(htmlToPdfActivity), 10));
                }
                if (createPrintDocumentAdapter != null) {
                    ContentViewModel contentViewModel2 = htmlToPdfActivity.viewModel;
                    if (contentViewModel2 != null) {
                        // getExternalFilesDir can return null when external storage is
                        // unavailable, and in that case no PDF layout is started.
                        File externalFilesDir = htmlToPdfActivity.getExternalFilesDir("/Details/");
                        AttributesHolder attributesHolder = new AttributesHolder();
                        if (externalFilesDir != null) {
                            // Layout is called with null old attributes, cancellation signal and
                            // extras. PdfLayoutCallback gets the adapter, the print attributes,
                            // the target folder, a file name such as "<millis>.pdf" taken from
                            // System.currentTimeMillis, and an error router bound to the view
                            // model.
                            createPrintDocumentAdapter.onLayout(null, attributesHolder.printAttributes, null, new PdfLayoutCallback(createPrintDocumentAdapter, attributesHolder, externalFilesDir, System.currentTimeMillis() + ".pdf", new ViewModelErrorRouter(contentViewModel2, 0)), null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                HFiveWebViewActivity hFiveWebViewActivity = (HFiveWebViewActivity) baseActivity;
                HFiveWebViewBinding hFiveWebViewBinding = hFiveWebViewActivity.binding;
                if (hFiveWebViewBinding != null) {
                    BaseActivity.hideView(hFiveWebViewBinding.loader.getRoot(), true);
                    // hFiveType must be set before any page finishes; a null value ends in the
                    // throw below.
                    HFiveEnum hFiveEnum = hFiveWebViewActivity.hFiveType;
                    if (hFiveEnum == null) {
                        f.J("hFiveType");
                        throw null;
                    }
                    // Only the type mapped to case 1 sends user info; every other type stops once
                    // the loader is hidden.
                    switch (HFiveEnumSwitchMapHolder.$SwitchMap$com$shell$crm$common$enums$HFiveEnum[hFiveEnum.ordinal()]) {
                        case 1:
                            Uri pageUri = str != null ? Uri.parse(str) : null;
                            // The origin is scheme plus host with no port, so two pages on the
                            // same host but different ports compare as equal here.
                            String origin = pageUri != null ? pageUri.getScheme() + "://" + pageUri.getHost() : null;
                            if (this.trustedOrigin == null) {
                                this.trustedOrigin = origin;
                            }
                            // A page whose origin differs from the recorded one, or has no origin,
                            // gets no user info.
                            if (origin == null || !origin.equals(this.trustedOrigin)) {
                                return;
                            }
                            AppPreferences.getInstance().getClass();
                            String string = AppPreferences.prefs.getString("mobileNumber", "");
                            AppPreferences.getInstance().getClass();
                            String string2 = AppPreferences.prefs.getString("deviceId", "");
                            // A missing or blank device id is replaced by a random UUID and saved,
                            // so later loads send the same id.
                            if (string2 == null || StringsKt.isBlank(string2)) {
                                UUID randomUUID = UUID.randomUUID();
                                string2 = randomUUID.toString();
                                AppPreferences.saveString("deviceId", string2);
                            }
                            f.p(string2);
                            AppPreferences.getInstance().getClass();
                            String string3 = AppPreferences.prefs.getString("brand", ApiConfig.brandName);
                            AppPreferences.getInstance().getClass();
                            // The mobile number and auth token default to "" when unset, and the
                            // brand defaults to ApiConfig.brandName.
                            String json = new Gson().toJson(new HFiveUserInfo(string, string2, string3, AppPreferences.prefs.getString("authToken", "")));
                            HFiveWebViewBinding hFiveWebViewBinding2 = hFiveWebViewActivity.binding;
                            if (hFiveWebViewBinding2 != null) {
                                // The JSON travels as a single-quoted string argument, so
                                // getUserInfoCallback in the page receives text rather than an
                                // object.
                                hFiveWebViewBinding2.webView.loadUrl(CommonHelpers.concatThree("javascript:getUserInfoCallback('", json, "')"));
                                return;
                            } else {
                                f.J("binding");
                                throw null;
                            }
                        default:
                            return;
                    }
                }
                // Reached only when binding is null.
                f.J("binding");
                throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 1:
                if (str != null) {
                    Uri parse = Uri.parse(str);
                    // Any URL containing "whatsapp", matched case-sensitively anywhere in the
                    // string, is first offered to an external app through ACTION_VIEW. If starting
                    // that activity throws, for example because nothing handles it, the URL is
                    // loaded in this WebView instead.
                    if (StringsKt.contains((CharSequence) str, "whatsapp", false)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", parse);
                            f.p(webView);
                            webView.getContext().startActivity(intent);
                        } catch (Exception unused) {
                            if (webView != null) {
                                webView.loadUrl(str);
                            }
                        }
                    } else if (StringsKt.startsWith(str, "http://", false) || StringsKt.startsWith(str, "https://", false)) {
                        if (webView != null) {
                            webView.loadUrl(str);
                        }
                    } else {
                        // Other schemes, such as tel:, go to the system with the same fallback to
                        // an in-WebView load if no activity starts.
                        try {
                            Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                            f.p(webView);
                            webView.getContext().startActivity(intent2);
                        } catch (Exception unused2) {
                            if (webView != null) {
                                webView.loadUrl(str);
                            }
                        }
                    }
                }
                // Returns true even for a null URL, so the WebView never loads a link on its own
                // in kind 1; each load above is explicit.
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    public ActivityWebViewClient(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.host = baseActivity;
    }
}
