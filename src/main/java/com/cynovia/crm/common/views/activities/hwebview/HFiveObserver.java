/*
 * Observes one of two LiveData streams for the web view screen, and the type field picks which.
 * Type 0 takes an onboarding hash response, stores the partner id and signature on the activity,
 * and loads a partner page chosen by the activity's page type. Any other type takes a tiering hash
 * response, stores the session token and user id, and loads a dashboard URL built from the country
 * config. A value of the wrong type, or a missing root path, hides the toolbar and reports an API
 * error instead.
 */
package com.cynovia.crm.common.views.activities.hwebview;

import databinding.HFiveWebViewBinding;

import androidx.lifecycle.Observer;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.OnBoardHashResponse;
import com.cynovia.crm.common.model.response.TiringHashResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;

import config.CountryUtils;

import java.util.List;

public final class HFiveObserver implements Observer {
    public final int type;
    public final HFiveWebViewActivity activity;

    public HFiveObserver(HFiveWebViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        HFiveWebViewActivity activity = this.activity;
        switch (this.type) {
            case 0:
                f.s(activity, "this$0");
                // A null value or any other object takes the error branch.
                if (obj instanceof OnBoardHashResponse) {
                    OnBoardHashResponse command = (OnBoardHashResponse) obj;
                    // Both values are set before any page load below.
                    activity.setPartnerId(command.getPartnerId());
                    activity.setEncryptedSignature(command.getHashedPayload());
                    HFiveEnum hFiveType = activity.hFiveType;
                    // hFiveType must be set on the activity before this response arrives, or the
                    // method throws.
                    if (hFiveType == null) {
                        f.J("hFiveType");
                        throw null;
                    }
                    // Ordinal 0 loads the base page and ordinals 2 to 5 load the listed paths;
                    // ordinal 1 or any other ordinal loads nothing.
                    switch (hFiveType.ordinal()) {
                        case 0:
                            activity.loadPartnerPage("");
                            break;
                        case 2:
                            activity.loadPartnerPage("/me/update-card");
                            break;
                        case 3:
                            activity.loadPartnerPage("/me/update-pin");
                            break;
                        case 4:
                            activity.loadPartnerPage("/me/my-redemptions");
                            break;
                        case 5:
                            activity.loadPartnerPage("/changepin.aspx");
                            break;
                        default:
                            break;
                    }
                } else {
                    // The binding must already be set; otherwise the error branch throws before
                    // hiding anything.
                    HFiveWebViewBinding binding = activity.binding;
                    if (binding == null) {
                        f.J("binding");
                        throw null;
                    }
                    // Hides the toolbar root before reporting the error, the same two steps each
                    // error branch uses.
                    BaseActivity.hideView(binding.toolbarBinding.getRoot(), true);
                    activity.handleApiError(null, false);
                }
                return;
            // Any type other than 0 lands here.
            default:
                f.s(activity, "this$0");
                if (obj instanceof TiringHashResponse) {
                    AppPreferences.getInstance();
                    // A missing preference gives an empty token, which produces "...=&..." in the
                    // URL.
                    activity.setSessionToken(AppPreferences.prefs.getString("bonus_card_num", ""));
                    // The user id is the response's hashed payload.
                    activity.setUserId(((TiringHashResponse) obj).getHashedPayload());
                    List countryDataList = CountryUtils.getCountryDataList();
                    DataItem dataItem;
                    Abconfig abconfig;
                    ConfigData data;
                    // Only the first country entry is read. A null or empty list or missing
                    // config leaves the root path null, which is reported as an API error.
                    if (countryDataList != null && !countryDataList.isEmpty()
                            && (dataItem = (DataItem) countryDataList.get(0)) != null
                            && (abconfig = dataItem.getAbconfig()) != null) {
                        data = abconfig.getData();
                    } else {
                        data = null;
                    }
                    // A null result from fetchkBLTieringRootPath also takes the error branch
                    // below.
                    String rootPath = data != null ? data.fetchkBLTieringRootPath() : null;
                    if (rootPath == null) {
                        HFiveWebViewBinding errorBinding = activity.binding;
                        if (errorBinding == null) {
                            f.J("binding");
                            throw null;
                        }
                        BaseActivity.hideView(errorBinding.toolbarBinding.getRoot(), true);
                        activity.handleApiError(null, false);
                        return;
                    }
                    String sessionToken = activity.getSessionToken();
                    String userId = activity.getUserId();
                    // Builds
                    // "<root>/shell/dashboard?<cardNumberKey>=<token>&<languageValue>=<userId>"
                    // with no URL encoding of the values.
                    String url = rootPath + "/shell/dashboard?" + activity.getCardNumberKey() + "=" + sessionToken + "&" + activity.getLanguageValue() + "=" + userId;
                    HFiveWebViewBinding binding = activity.binding;
                    if (binding == null) {
                        f.J("binding");
                        throw null;
                    }
                    // The URL is loaded only when the binding exists; an unset binding throws
                    // before loading.
                    binding.webView.loadUrl(url);
                } else {
                    HFiveWebViewBinding binding = activity.binding;
                    if (binding == null) {
                        f.J("binding");
                        throw null;
                    }
                    BaseActivity.hideView(binding.toolbarBinding.getRoot(), true);
                    activity.handleApiError(null, false);
                }
                return;
        }
    }
}
