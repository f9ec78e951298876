/*
 * Dispatches two Android callbacks for several screens by actionId: notifyChanged starts a
 * screen's data load, and onActivityResult reacts to a screen that was launched for a result. Most
 * load branches ask their view model for content only while its LiveData is still null. They then
 * observe the returned LiveData with a FunctionObserver tied to the activity's lifecycle, so a
 * later notification usually does not fetch again. Result branches read one string extra from an
 * OK result and navigate or finish on the values they recognize. Each branch casts screen to the
 * class it expects, so an id paired with the wrong activity throws ClassCastException.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.ApiFactory;
import api.Notifier;
import config.ApiConfig;

import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.snackbar.Snackbar;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.referral.ReferralMessageResponse;
import com.cynovia.crm.common.model.response.referral.ReferralResponse;
import com.cynovia.crm.common.repositories.LiveDataResponseCallback;
import com.cynovia.crm.common.repositories.ResponseHolder;
import com.cynovia.crm.common.repositories.ReferralResponseCombiner;
import com.cynovia.crm.common.repositories.ResponseObserver;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.LoginViewModel;
import com.cynovia.crm.common.view_models.ProfileListsViewModel;
import com.cynovia.crm.common.view_models.ProfileViewModel;
import com.cynovia.crm.common.view_models.ReferralViewModel;
import com.cynovia.crm.common.view_models.ViewModelErrorRouter;
import com.cynovia.crm.common.views.ota.OTABaseActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import app.ui.binding.FaqBinding;
import app.ui.binding.FeedbackFormBinding;
import app.ui.binding.FieldItemBinding;

import java.util.Locale;

import retrofit2.Response;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

/** Shared callback for several screens; {@code actionId} selects the screen an instance serves. */
public final class ScreenActionHandler implements Notifier, ActivityResultCallback {
    /**
     * Set at construction, so an instance always takes the same branch; the value must name a
     * branch whose expected activity class matches screen.
     */
    public final int actionId;
    /**
     * Held as BaseActivity and narrowed by a cast inside each branch.
     */
    public final BaseActivity screen;

    public ScreenActionHandler(BaseActivity baseActivity, int actionId) {
        this.actionId = actionId;
        this.screen = baseActivity;
    }

    /**
     * Runs the load step for the screen chosen by actionId. Branches that find their data already
     * requested, or a required view model missing, mostly return without doing anything.
     */
    @Override
    public final void notifyChanged() {
        // Ids without a case here, including 2, 8 and 9 that onActivityResult handles, fall into
        // default and cast the screen to WebViewListActivity.
        switch (this.actionId) {
            case 0:
                AppTourActivity appTourActivity = (AppTourActivity) this.screen;
                com.bumptech.glide.f.s(appTourActivity, "this$0");
                LoginViewModel loginViewModel = appTourActivity.loginViewModel;
                // The walkthrough request starts before the observer is attached; a missing view
                // model skips both steps without error.
                if (loginViewModel != null) {
                    loginViewModel.loadWalkThroughDetails();
                }
                LoginViewModel tourLoginViewModel = appTourActivity.loginViewModel;
                LiveData walkThroughData;
                // loginResult is observed with the activity as lifecycle owner, so
                // AppTourOnBoardCallback runs only while the activity is active and is removed
                // when it is destroyed.
                if (tourLoginViewModel != null && (walkThroughData = tourLoginViewModel.loginResult) != null) {
                    walkThroughData.observe(appTourActivity, new FunctionObserver((Function1) new AppTourOnBoardCallback(appTourActivity), 1));
                    return;
                }
                return;
            case 1:
                EditNumberOTPActivity editNumberOTPActivity = (EditNumberOTPActivity) this.screen;
                int editNumberResult = EditNumberOTPActivity.DEFAULT_RESULT;
                com.bumptech.glide.f.s(editNumberOTPActivity, "this$0");
                BaseViewModel editNumberViewModel = editNumberOTPActivity.getProfileViewModel();
                com.bumptech.glide.f.p(editNumberViewModel);
                // The update-number OTP is generated only while getActivatePromoLiveData is still
                // null; once that LiveData exists, this notification does nothing.
                if (editNumberViewModel.getActivatePromoLiveData() == null) {
                    editNumberOTPActivity.generateUpdateNumberOTP();
                    return;
                }
                return;
            case 3:
                EmailOTPActivity emailOTPActivity = (EmailOTPActivity) this.screen;
                String emailOtpTag = EmailOTPActivity.logTag;
                com.bumptech.glide.f.s(emailOTPActivity, "this$0");
                ProfileViewModel profileViewModel = emailOTPActivity.getProfileViewModel();
                // A missing view model counts the same as an unset profileLiveData here, so the
                // email OTP is still requested when getProfileViewModel returns null.
                if ((profileViewModel != null ? profileViewModel.profileLiveData : null) == null) {
                    emailOTPActivity.requestEmailOtp();
                    return;
                }
                return;
            case 4:
                FAQActivity faqActivity = (FAQActivity) this.screen;
                com.bumptech.glide.f.s(faqActivity, "this$0");
                BaseViewModel faqViewModel = faqActivity.emptyViewModel;
                // Both conditions are needed: the content must be unloaded and the view model
                // present, because getWebContentDetail2 is called on it directly.
                if ((faqViewModel != null ? faqViewModel.contentLiveData : null) == null && faqViewModel != null) {
                    LiveData faqContent = faqViewModel.getWebContentDetail2("faqmain");
                    faqContent.observe(faqActivity, new FunctionObserver(new WebContentCallback(faqActivity), 6));
                    return;
                }
                return;
            case 5:
                FAQNameActivity faqNameActivity = (FAQNameActivity) this.screen;
                com.bumptech.glide.f.s(faqNameActivity, "this$0");
                BaseViewModel faqNameViewModel = faqNameActivity.viewModel;
                if ((faqNameViewModel != null ? faqNameViewModel.contentLiveData : null) == null && faqNameViewModel != null) {
                    // The child FAQ path is the key appended to a query string. For example, the
                    // key "payments" gives "faqchild?mapping.key=payments", and a null key becomes
                    // the text "null" through Java string concatenation.
                    LiveData faqNameContent = faqNameViewModel.getWebContentDetail2("faqchild?mapping.key=" + faqNameActivity.getKey());
                    faqNameContent.observe(faqNameActivity, new FunctionObserver(new FaqDetailCallback(faqNameActivity), 7));
                    return;
                }
                return;
            case 6:
                FilterActivity filterActivity = (FilterActivity) this.screen;
                int filterIndex = FilterActivity.INITIAL_INDEX;
                com.bumptech.glide.f.s(filterActivity, "this$0");
                BaseViewModel filterViewModel = filterActivity.viewModel;
                // Unlike the FAQ branches, this branch does not skip a null filter view model; it
                // ends in a throw.
                if (filterViewModel == null) {
                    com.bumptech.glide.f.J("filterViewModel");
                    throw null;
                } else if (filterViewModel.contentLiveData == null) {
                    // The "storefilter" content is requested only while contentLiveData is unset,
                    // and AmenitiesResponseHandler receives the result.
                    filterViewModel.getWebContentDetail2("storefilter").observe(filterActivity, new FunctionObserver(new AmenitiesResponseHandler(filterActivity), 8));
                    return;
                } else {
                    return;
                }
            case 7:
                OTPActivity otpActivity = (OTPActivity) this.screen;
                Activity activeOtpActivity = OTPActivity.activeInstance;
                com.bumptech.glide.f.s(otpActivity, "this$0");
                // generateOTP runs only while getActivatePaymentPromoLiveData is still null, so a
                // notification after that LiveData is set changes nothing.
                if (otpActivity.getLoginViewModel().getActivatePaymentPromoLiveData() == null) {
                    otpActivity.generateOTP();
                    return;
                }
                return;
            case 10:
                ProfileListDetailActivity profileListDetailActivity = (ProfileListDetailActivity) this.screen;
                com.bumptech.glide.f.s(profileListDetailActivity, "this$0");
                // Only the TRANSACTIONS details type loads anything here; every other ProfileEnum
                // value returns at once.
                if (profileListDetailActivity.getDetailsType() == ProfileEnum.TRANSACTIONS) {
                    // The progress bar is hidden before the request starts, not when its result
                    // arrives.
                    profileListDetailActivity.hideProgressBar();
                    ProfileListsViewModel profileListsViewModel = profileListDetailActivity.getViewModel();
                    if (profileListsViewModel != null) {
                        String transactionNumber = profileListDetailActivity.getTransactionNumber();
                        ResponseHolder listsRepository = profileListsViewModel.getRepository5();
                        String transactionsBaseUrl = ApiConfig.apiBaseUrl;
                        // The transaction details request runs on the io scheduler, and its
                        // response is delivered on the main thread to a LiveDataResponseCallback
                        // built on the view model's repository. With no view model, the request is
                        // skipped.
                        ApiFactory.create(transactionsBaseUrl, true).getTransactionDetailsByNumber(transactionNumber).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveDataResponseCallback(listsRepository, 2));
                    }
                    // The view model is fetched again for the observer step; the summary LiveData
                    // is observed only when both it and the view model exist.
                    ProfileListsViewModel detailsViewModel = profileListDetailActivity.getViewModel();
                    if (detailsViewModel != null) {
                        LiveData summaryData = detailsViewModel.getSummaryData();
                        if (summaryData != null) {
                            summaryData.observe(profileListDetailActivity, new FunctionObserver((Function1) profileListDetailActivity.getTransactionDetailsHandler(), 16));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 11:
                ReferAFriendActivity referAFriendActivity = (ReferAFriendActivity) this.screen;
                com.bumptech.glide.f.s(referAFriendActivity, "this$0");
                ReferralViewModel referralViewModel = referAFriendActivity.referralViewModel;
                // The referral requests run only when the view model has no referral LiveData yet.
                // A missing view model also passes this check, but the inner check then stops
                // before any request is made.
                if ((referralViewModel != null ? referralViewModel.getReferralData() : null) == null) {
                    referAFriendActivity.hideProgressBar();
                    ReferralViewModel activeReferralViewModel = referAFriendActivity.referralViewModel;
                    if (activeReferralViewModel != null) {
                        // A fresh MutableLiveData is installed before the requests, so the
                        // LiveData observed at the end of this branch exists whatever the network
                        // does.
                        activeReferralViewModel.setReferralData(new MutableLiveData<>());
                        // The combiner and the subscriber below share this one
                        // ViewModelErrorRouter instance.
                        ViewModelErrorRouter viewModelErrorRouter = new ViewModelErrorRouter(activeReferralViewModel, 3);
                        AppPreferences.getInstance();
                        // The language falls back to "en" when no country information is selected
                        // or it has no language.
                        String language = AppPreferences.getSelectedCountryInformation() != null
                                && AppPreferences.getSelectedCountryInformation().getSelectedLanguage() != null
                                ? AppPreferences.getSelectedCountryInformation().getSelectedLanguage() : "en";
                        // The full content URL is passed to the call, and the path segment between
                        // the host and "referral" comes from ApiConfig.appKeyPrefix.
                        String referralMessageUrl = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix + "referral";
                        Observable<Response<ReferralMessageResponse>> referralMessage = ApiFactory.create(ApiConfig.cmsBaseUrl,
                                false).getReferralMessage(referralMessageUrl, language);
                        // Each observable is null-checked before use. If either is null, no
                        // request is made, but the observer below is still attached to the empty
                        // LiveData.
                        if (referralMessage != null) {
                            String referralsBaseUrl = ApiConfig.apiBaseUrl;
                            Observable<Response<ReferralResponse>> referrals = ApiFactory.create(referralsBaseUrl, true).getReferrals();
                            if (referrals != null) {
                                // Observable.zip pairs the first emission of each source and calls
                                // the combiner once both have arrived; if either request fails,
                                // the zip ends in error without combining. Both requests run on
                                // the io scheduler, and ResponseObserver gets the outcome on the
                                // main thread.
                                Observable.zip(referralMessage, referrals,
                                        new ReferralResponseCombiner(viewModelErrorRouter)).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResponseObserver(viewModelErrorRouter, 10));
                            }
                        }
                        // Attaching the observer after subscribing still catches an early result,
                        // because LiveData hands its current value to an observer when that
                        // observer becomes active.
                        LiveData referralLiveData = activeReferralViewModel.getReferralData();
                        if (referralLiveData != null) {
                            referralLiveData.observe(referAFriendActivity, new FunctionObserver((Function1) new ReferAFriendActivityGetReferrals1(referAFriendActivity), 17));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 13:
                WebViewActivity webViewActivity = (WebViewActivity) this.screen;
                com.bumptech.glide.f.s(webViewActivity, "this$0");
                if (!TextUtils.isEmpty(webViewActivity.getHtmlText())) {
                    webViewActivity.showProgressBar();
                    // The HTML is loaded with a null base URL, using the mime type and encoding
                    // held by the activity.
                    String htmlText = webViewActivity.getHtmlText();
                    if (htmlText != null) {
                        FaqBinding htmlBinding = webViewActivity.binding;
                        if (htmlBinding != null) {
                            ((WebView) htmlBinding.icon).loadDataWithBaseURL(null, htmlText, webViewActivity.mimeType, webViewActivity.encoding, null);
                        } else {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                    }
                } else {
                    String url = webViewActivity.getUrl();
                    if (url != null && url.startsWith("https://")) {
                        String pageUrl = webViewActivity.getUrl();
                        webViewActivity.showProgressBar();
                        // The page title replaces the screen title only when it is non-empty.
                        if (!TextUtils.isEmpty(webViewActivity.getPageTitle())) {
                            webViewActivity.setTitleText(webViewActivity.getPageTitle());
                        }
                        FaqBinding clientBinding = webViewActivity.binding;
                        if (clientBinding != null) {
                            ((WebView) clientBinding.icon).setWebViewClient(new WebViewClient());
                        } else {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        if (pageUrl != null) {
                            FaqBinding urlBinding = webViewActivity.binding;
                            if (urlBinding != null) {
                                ((WebView) urlBinding.icon).loadUrl(pageUrl);
                            } else {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                        }
                    } else if (!TextUtils.isEmpty(webViewActivity.getUrl())) {
                        BaseViewModel webViewModel = webViewActivity.viewModel;
                        if ((webViewModel != null ? webViewModel.contentLiveData : null) == null && webViewModel != null) {
                            LiveData webContent = webViewModel.getWebContentDetail2(webViewActivity.getUrl());
                            webContent.observe(webViewActivity, new FunctionObserver(new WebViewActivityLoadData1(webViewActivity), 20));
                            return;
                        }
                    } else {
                        // With neither HTML nor a URL, the progress bar is shown and nothing is
                        // loaded.
                        webViewActivity.showProgressBar();
                    }
                }
                return;
            default:
                // Handles every id that has no case of its own and expects a WebViewListActivity.
                WebViewListActivity webViewListActivity = (WebViewListActivity) this.screen;
                com.bumptech.glide.f.s(webViewListActivity, "this$0");
                BaseViewModel listViewModel = webViewListActivity.getViewModel();
                // Content is requested only while the view model has no content LiveData. HELP and
                // LEGAL each fetch their own content path, and any other contentType does nothing.
                if ((listViewModel != null ? listViewModel.contentLiveData : null) == null) {
                    ProfileEnum profileEnum = webViewListActivity.contentType;
                    if (profileEnum == ProfileEnum.HELP) {
                        webViewListActivity.hideProgressBar();
                        BaseViewModel helpViewModel = webViewListActivity.getViewModel();
                        if (helpViewModel != null) {
                            LiveData helpContent = helpViewModel.getWebContentDetail2("unifiedhelp");
                            helpContent.observe(webViewListActivity, new FunctionObserver(new HelpDataHandler(webViewListActivity), 21));
                            return;
                        }
                        return;
                    } else if (profileEnum == ProfileEnum.LEGAL) {
                        FieldItemBinding fieldItemBinding = webViewListActivity.binding;
                        if (fieldItemBinding != null) {
                            // For LEGAL, the fetch is skipped once the layout already has child
                            // views, so repeat notifications do not request the items again.
                            if (((LinearLayout) fieldItemBinding.thirdItem).getChildCount() <= 0) {
                                webViewListActivity.hideProgressBar();
                                BaseViewModel legalViewModel = webViewListActivity.getViewModel();
                                if (legalViewModel != null) {
                                    LiveData legalContent = legalViewModel.getWebContentDetail2("legalitems");
                                    legalContent.observe(webViewListActivity, new FunctionObserver(new LegalMenuHandler(webViewListActivity), 21));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // A null binding ends the LEGAL branch in a throw instead of a silent
                        // return.
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Handles the ActivityResult of a screen launched for a result. Each branch reads its extra
     * only when the result code is -1, which is Activity.RESULT_OK, so cancelled launches are
     * ignored.
     */
    @Override
    public final void onActivityResult(Object obj) {
        // Shared by all branches. It stays null when the result carries no Intent or no such
        // extra, and the branch then returns without acting.
        String result = null;
        switch (this.actionId) {
            case 2:
                EmailActivity emailActivity = (EmailActivity) this.screen;
                ActivityResult emailResult = (ActivityResult) obj;
                EmailScreen emailScreen = EmailActivity.screenType;
                com.bumptech.glide.f.s(emailActivity, "this$0");
                if (emailResult.getResultCode() == -1) {
                    Intent emailData = emailResult.getData();
                    if (emailData != null) {
                        result = emailData.getStringExtra("email_otp_result");
                    }
                    if (result != null) {
                        // The hash is compared first, and each matching case still checks equals,
                        // so a different string with the same hash is not taken for "Success" or
                        // "error".
                        int hashCode = result.hashCode();
                        if (hashCode != -202516509) {
                            if (hashCode != 3015911) {
                                // An "error" or "Success" result is passed back to this screen's
                                // caller under "email_result" with RESULT_OK, and the screen
                                // finishes. The "Success" value under that key is what the default
                                // branch below checks.
                                if (hashCode == 96784904 && result.equals("error")) {
                                    Intent errorIntent = new Intent();
                                    errorIntent.putExtra("email_result", "error");
                                    emailActivity.setResult(-1, errorIntent);
                                    emailActivity.finish();
                                    return;
                                }
                                return;
                            } else if (!result.equals("back")) {
                                return;
                            } else {
                                return;
                            }
                        } else if (!result.equals("Success")) {
                            return;
                        } else {
                            Intent successIntent = new Intent();
                            successIntent.putExtra("email_result", "Success");
                            emailActivity.setResult(-1, successIntent);
                            emailActivity.finish();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                OnBoardScreenActivity onBoardScreenActivity = (OnBoardScreenActivity) this.screen;
                ActivityResult infoResult = (ActivityResult) obj;
                com.bumptech.glide.f.s(onBoardScreenActivity, "this$0");
                if (infoResult.getResultCode() == -1) {
                    Intent infoData = infoResult.getData();
                    if (infoData != null) {
                        result = infoData.getStringExtra("info_result");
                    }
                    // "NotAvailable" and "Success" break out of the switch to launchNextScreen,
                    // and "skip" navigates and finishes right here. Any other string returns
                    // without action.
                    if (result != null) {
                        switch (result.hashCode()) {
                            case -465252010:
                                if (!result.equals("NotAvailable")) {
                                    return;
                                }
                                break;
                            case -202516509:
                                if (!result.equals("Success")) {
                                    return;
                                }
                                break;
                            case 3015911:
                                return;
                            case 3532159:
                                if (!result.equals("skip")) {
                                    return;
                                }
                                AppPreferences.getInstance();
                                // The PAYMENT_STATUS_OTA preference and the "notAdded" value
                                // decide between the add-payment screen in OTA_OB mode and
                                // OTABaseActivity. Either way, the onboarding screen then
                                // finishes, so Back does not return to it.
                                if (com.bumptech.glide.f.c(AppPreferences.prefs.getString("PAYMENT_STATUS_OTA", null), "notAdded")) {
                                    com.cynovia.crm.common.helper.CommonNavigation.openAddPayment(onBoardScreenActivity, AddPaymentEnum.OTA_OB, null);
                                    onBoardScreenActivity.finish();
                                    return;
                                }
                                onBoardScreenActivity.startActivity(new Intent(onBoardScreenActivity, OTABaseActivity.class));
                                onBoardScreenActivity.finish();
                                return;
                            default:
                                return;
                        }
                        // Reached only through the break in the "NotAvailable" and "Success"
                        // cases.
                        onBoardScreenActivity.launchNextScreen();
                    }
                }
                return;
            case 9:
                PaymentProfileSuccessActivity paymentProfileSuccessActivity = (PaymentProfileSuccessActivity) this.screen;
                ActivityResult pinResult = (ActivityResult) obj;
                boolean doneButtonShown = PaymentProfileSuccessActivity.Companion.getShowDoneButton();
                com.bumptech.glide.f.s(paymentProfileSuccessActivity, "this$0");
                // Only RESULT_OK is read; the "validate_pin_result" extra then selects a
                // locked-account info screen, the result screen, or the skip path.
                if (pinResult.getResultCode() == -1) {
                    Intent pinData = pinResult.getData();
                    if (pinData != null) {
                        result = pinData.getStringExtra("validate_pin_result");
                    }
                    if (result != null) {
                        switch (result.hashCode()) {
                            case -1763846846:
                                if (!result.equals("pin_blocked")) {
                                    return;
                                }
                                String pinLockedCountry = null;
                                // The country name is lowercased with Locale.ROOT so the result
                                // does not depend on the device language; for example, "Indonesia"
                                // gives "indonesia". With no country information or no name,
                                // openInfo receives null.
                                CountryInformation pinCountryInformation = paymentProfileSuccessActivity.getCountryInformation();
                                if (pinCountryInformation != null) {
                                    String pinCountryName = pinCountryInformation.getCountryname();
                                    if (pinCountryName != null) {
                                        pinLockedCountry = pinCountryName.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(pinLockedCountry, "toLowerCase(...)");
                                    }
                                }
                                CountryNavigation.openInfo(paymentProfileSuccessActivity, pinLockedCountry, InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED);
                                return;
                            case -202516509:
                                if (!result.equals("Success")) {
                                    return;
                                }
                                // On "Success", the payment profile result screen opens with the
                                // value 2 and the current showGoToHomeButton flag, and this screen
                                // finishes.
                                com.cynovia.crm.common.helper.RedeemAndProfileNavigation.openPaymentProfileResult(2, paymentProfileSuccessActivity, PaymentProfileSuccessActivity.Companion.getShowGoToHomeButton());
                                paymentProfileSuccessActivity.finish();
                                return;
                            case 3015911:
                                return;
                            case 3532159:
                                if (result.equals("skip")) {
                                    // The showDoneButton flag is read again here. When it is set,
                                    // skip leads to add payment in PROFILE mode; otherwise this
                                    // screen finishes and the dashboard is opened with
                                    // startClearTop.
                                    if (PaymentProfileSuccessActivity.Companion.getShowDoneButton()) {
                                        com.cynovia.crm.common.helper.CommonNavigation.openAddPayment(paymentProfileSuccessActivity, AddPaymentEnum.PROFILE, null);
                                        paymentProfileSuccessActivity.finish();
                                        return;
                                    } else {
                                        paymentProfileSuccessActivity.finish();
                                        DashboardActivity.startClearTop(paymentProfileSuccessActivity);
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            case 1943651989:
                                if (!result.equals("mfa_blocked")) {
                                    return;
                                }
                                String mfaLockedCountry = null;
                                // Same country lookup as the PIN case, but it leads to the MFA
                                // locked info screen.
                                CountryInformation mfaCountryInformation = paymentProfileSuccessActivity.getCountryInformation();
                                if (mfaCountryInformation != null) {
                                    String mfaCountryName = mfaCountryInformation.getCountryname();
                                    if (mfaCountryName != null) {
                                        mfaLockedCountry = mfaCountryName.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(mfaLockedCountry, "toLowerCase(...)");
                                    }
                                }
                                CountryNavigation.openInfo(paymentProfileSuccessActivity, mfaLockedCountry, InfoScreens.MFA_ACCOUNT_LOCKED);
                                return;
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Handles every other id and expects a SubmitFeedbackActivity; it reacts only when
                // "email_result" equals "Success".
                SubmitFeedbackActivity submitFeedbackActivity = (SubmitFeedbackActivity) this.screen;
                ActivityResult feedbackResult = (ActivityResult) obj;
                com.bumptech.glide.f.s(submitFeedbackActivity, "this$0");
                if (feedbackResult.getResultCode() == -1) {
                    Intent feedbackData = feedbackResult.getData();
                    if (feedbackData != null) {
                        result = feedbackData.getStringExtra("email_result");
                    }
                    if (result != null && result.hashCode() == -202516509 && result.equals("Success")) {
                        AppPreferences.getInstance();
                        // The email is reloaded from preferences and stored on the screen even
                        // when it is empty or null, but the Snackbar is shown only for a non-empty
                        // value.
                        String email = AppPreferences.prefs.getString("userEmail", null);
                        submitFeedbackActivity.userEmail = email;
                        if (!TextUtils.isEmpty(email)) {
                            FeedbackFormBinding feedbackFormBinding = submitFeedbackActivity.binding;
                            if (feedbackFormBinding != null) {
                                String message = S4_2.p("sh_email_updated", null, 6);
                                // The duration -1 is Snackbar.LENGTH_SHORT.
                                Snackbar.make(feedbackFormBinding.mainFeedback, message, -1).show();
                                return;
                            }
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
