/*
 * Reloads and filters the profile lists of a ProfileListActivity. notifyChanged fills in default
 * dates, picks a branch through ProfileListSwitchMap from the activity's list type and starts that
 * list's request. onActivityResult reads the filter screen's result, stores the returned dates and
 * channel filters on the activity and hands a ProfileListRunnable to runAction to reload
 * transactions or redemptions. All state lives on the activity; this class holds only the
 * reference.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.ApiFactory;
import api.Notifier;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.TransactionsFilter;
import com.cynovia.crm.common.repositories.ApiRepository;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.ViewModelResponseRouter;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import config.ApiConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProfileListCallback implements ActivityResultCallback<ActivityResult>, Notifier {
    public final ProfileListActivity activity;
    public ProfileListCallback(ProfileListActivity profileListActivity) {
        this.activity = profileListActivity;
    }

    @Override
    public final void notifyChanged() {
        boolean showGoPlusButton = ProfileListActivity.sShowGoPlusButton;
        ProfileListActivity profileListActivity = this.activity;
        com.bumptech.glide.f.s(profileListActivity, "this$0");
        // While the refreshing flag is true, a further call does nothing. It is set to true before
        // any branch runs, even when no branch matches.
        if (!profileListActivity.isRefreshing()) {
            profileListActivity.setRefreshing(true);
            // Missing dates default to three months back and tomorrow and stay stored on the
            // activity for later calls.
            if (profileListActivity.getDateFrom() == null) {
                profileListActivity.setDateFrom(CommonUtils.getDateThreeMonthsAgo());
            }
            if (profileListActivity.getDateTo() == null) {
                profileListActivity.setDateTo(CommonUtils.getTomorrowDate());
            }
            ProfileEnum profileEnum = profileListActivity.getListType();
            // A null type gives -1 and unmapped ordinals give 0, and neither matches a case.
            // Example: ordinal 2 maps to 4, the partner-offers branch; ordinal 3 maps to 3, which
            // shares the redemptions branch with 2.
            int listCase = profileEnum == null ? -1 : ProfileListSwitchMap.profileEnumCases[profileEnum.ordinal()];
            switch (listCase) {
                case 1:
                    // Transactions use the stored range, which the lines above ensure is set, with
                    // "default_value" as the third argument.
                    String dateFrom = profileListActivity.getDateFrom();
                    com.bumptech.glide.f.p(dateFrom);
                    String dateTo = profileListActivity.getDateTo();
                    com.bumptech.glide.f.p(dateTo);
                    profileListActivity.getTransactions(dateFrom, dateTo, "default_value");
                    break;
                case 2:
                case 3:
                    // Redemptions ignore the stored range and always ask for three months back to
                    // tomorrow.
                    String startDate = CommonUtils.getDateThreeMonthsAgo();
                    com.bumptech.glide.f.r(startDate, "getDateThreeMonthsAgo(...)");
                    String endDate = CommonUtils.getTomorrowDate();
                    com.bumptech.glide.f.r(endDate, "getTomorrowDate(...)");
                    profileListActivity.getRedemptions(startDate, endDate, "default_value");
                    break;
                case 4:
                    BaseViewModel viewModel = profileListActivity.getViewModel();
                    if (viewModel != null) {
                        // A new MutableLiveData replaces the old one before the request, so the
                        // observer attached below sits on a fresh holder rather than one carrying
                        // an earlier value.
                        viewModel.setPartnershipTitleLiveData(new MutableLiveData());
                        ApiRepository repository = viewModel.getRepository();
                        ViewModelResponseRouter router = new ViewModelResponseRouter(viewModel, 23);
                        repository.getClass();
                        // The partner-offers call is subscribed on the io scheduler and observed
                        // on the main thread, then passed together with the router to V2_2.t.
                        V2_2.t(router, 8,
                                ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getReedemedPartnerOffers().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()));
                        LiveData liveData = viewModel.getPartnershipTitleLiveData();
                        com.bumptech.glide.f.p(liveData);
                        PartnerOfferRedemptionsCallback redemptionsObserver = new PartnerOfferRedemptionsCallback(profileListActivity);
                        // Using the activity as lifecycle owner stops updates once the activity is
                        // destroyed.
                        liveData.observe(profileListActivity, new FunctionObserver(redemptionsObserver, 15));
                    }
                    break;
                case 5:
                    BaseViewModel promotionsViewModel = profileListActivity.getViewModel();
                    if (promotionsViewModel != null) {
                        AppPreferences.getInstance().getClass();
                        // Customer details are requested for the mobile number saved in
                        // preferences, or for an empty string when none is stored.
                        LiveData customerDetails = promotionsViewModel.getCustomerDetails2(AppPreferences.prefs.getString("mobileNumber", ""), true);
                        PromotionsCallback promotionsObserver = new PromotionsCallback(profileListActivity);
                        customerDetails.observe(profileListActivity, new FunctionObserver(promotionsObserver, 15));
                    }
                    break;
            }
        }
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        Boolean isFromRedemptionPage;
        boolean showGoPlusButton = ProfileListActivity.sShowGoPlusButton;
        ProfileListActivity profileListActivity = this.activity;
        com.bumptech.glide.f.s(profileListActivity, "this$0");
        // Only result code 912 is acted on; any other result leaves the activity unchanged.
        if (obj.getResultCode() == 912) {
            ArrayList selectedFilters = null;
            Intent data = obj.getData();
            // Both dates come from the same extras; either is null when the intent or key is
            // missing, and null is stored as is.
            String fromDate = data != null ? data.getStringExtra("DATE_FROM_RETURN") : null;
            Bundle extras = data != null ? data.getExtras() : null;
            String toDate = extras != null ? extras.getString("DATE_TO_RETURN") : null;
            if (data != null) {
                Bundle dateExtras = data.getExtras();
                if (dateExtras != null) {
                    dateExtras.getBoolean("isFilterDateChanged");
                }
            }
            profileListActivity.setShowEmptyMessage(true);
            profileListActivity.setDateFrom(fromDate);
            profileListActivity.setDateTo(toDate);
            // isFromRedemptionPage is null when there are no extras. Only an explicit false takes
            // the transactions path; true or null falls through to the redemptions reload.
            Bundle pageExtras = data != null ? data.getExtras() : null;
            if (pageExtras != null) {
                isFromRedemptionPage = Boolean.valueOf(pageExtras.getBoolean("isFromRedemptionPage"));
            } else {
                isFromRedemptionPage = null;
            }
            if (com.bumptech.glide.f.c(isFromRedemptionPage, Boolean.FALSE)) {
                // The class-typed getParcelableArrayList exists from API 33, so older versions use
                // the untyped form.
                if (Build.VERSION.SDK_INT >= 33) {
                    Bundle filterExtras = data != null ? data.getExtras() : null;
                    if (filterExtras != null) {
                        selectedFilters = filterExtras.getParcelableArrayList("SELECTED_FILTERS", TransactionsFilter.class);
                    }
                } else {
                    Bundle legacyFilterExtras = data != null ? data.getExtras() : null;
                    if (legacyFilterExtras != null) {
                        selectedFilters = legacyFilterExtras.getParcelableArrayList("SELECTED_FILTERS");
                    }
                }
                ArrayList filterTypes = new ArrayList();
                com.bumptech.glide.f.p(selectedFilters);
                Iterator it = selectedFilters.iterator();
                while (it.hasNext()) {
                    TransactionsFilter transactionsFilter = (TransactionsFilter) it.next();
                    // Checked filters are kept by type and header rows are skipped; String.valueOf
                    // turns a null type into "null". Example: checked A, checked filter_header and
                    // unchecked B give [A].
                    if (transactionsFilter.isChecked() && !com.bumptech.glide.f.c(transactionsFilter.getType(), "filter_header")) {
                        filterTypes.add(String.valueOf(transactionsFilter.getType()));
                    }
                }
                profileListActivity.setChannelFilters(filterTypes);
                // Mode 0 reloads transactions for the returned dates, and the return skips the
                // redemptions reload below.
                profileListActivity.runAction(new ProfileListRunnable(profileListActivity, fromDate, toDate, 0));
                return;
            }
            // Mode 1 reloads redemptions, and the channel filters are left as they were.
            profileListActivity.runAction(new ProfileListRunnable(profileListActivity, fromDate, toDate, 1));
        }
    }
}
