/*
 * Click handler for the onboarding screen, whose selector picks one of four actions on
 * OnBoardScreenActivity: country selection, skip, finish, or a location permission request. Skip
 * and finish branch on the same flags. In payment walkthrough mode they act on the walkthrough
 * itself; when the screen was opened from the tour they close it; otherwise they go to login.
 * Finishing a payment walkthrough sends the tutorial version and time to updateCustomer2 and hands
 * the result to PaymentWalkthroughStatusCallback.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.f;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.activities.country_selection.CountrySelectionActivity;

import app.help.FragmentListPagerAdapter;
import app.ui.binding.OtpFormBinding;

import java.util.Date;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class OnBoardClickListener implements View.OnClickListener {
    /**
     * 0 country selection, 1 skip, 2 finish; any other value, negative included, requests location
     * permissions.
     */
    public final int type;
    public final OnBoardScreenActivity activity;

    public OnBoardClickListener(OnBoardScreenActivity onBoardScreenActivity, int i) {
        this.type = i;
        this.activity = onBoardScreenActivity;
    }

    private final void requestLocationPermissions() {
        OnBoardScreenActivity onBoardScreenActivity = this.activity;
        f.s(onBoardScreenActivity, "this$0");
        // Asks for coarse and fine location together under request code 101, and the snackbar is
        // dismissed right after the request is made.
        onBoardScreenActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 101);
        onBoardScreenActivity.dismissSnackbar();
    }

    private final void skip() {
        OnBoardScreenActivity onBoardScreenActivity = this.activity;
        f.s(onBoardScreenActivity, "this$0");
        // Payment walkthrough mode takes precedence; the tour flag is checked only when that mode
        // is off.
        if (onBoardScreenActivity.getPaymentWalkthrough()) {
            FragmentListPagerAdapter pagerAdapter = onBoardScreenActivity.getPagerAdapter();
            if (pagerAdapter != null) {
                // A null adapter leaves the page unchanged; with 4 fragments, the jump goes to
                // index 3.
                int size = pagerAdapter.fragments.size();
                OtpFormBinding binding = onBoardScreenActivity.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                // Jumps to the last page of the walkthrough.
                ((ViewPager2) binding.toDate).setCurrentItem(size - 1, true);
            }
        } else if (onBoardScreenActivity.getFromTourView()) {
            onBoardScreenActivity.finish();
        } else {
            LoginActivity.start(onBoardScreenActivity, false);
        }
    }

    private final void finishWalkthrough() {
        OnBoardScreenActivity onBoardScreenActivity = this.activity;
        f.s(onBoardScreenActivity, "this$0");
        if (onBoardScreenActivity.getPaymentWalkthrough()) {
            String time = CommonUtils.dateTimeFormat.format(new Date());
            // With an empty or null OTA version nothing is sent and the screen stays open, since
            // this branch has no else.
            if (!TextUtils.isEmpty(onBoardScreenActivity.getOtaVersion())) {
                Pair[] pairs = new Pair[2];
                String tutorialVersion = onBoardScreenActivity.getOtaVersion();
                String version = tutorialVersion == null ? "" : tutorialVersion;
                // The linked map keeps the two keys in insertion order, version first and then
                // time.
                pairs[0] = new Pair<>("ota_tutorial_version", version);
                pairs[1] = new Pair<>("ota_tutorial_time", time);
                RootCustomer customer = AppUtils.buildCustomerRequest(MapsKt.linkedMapOf(pairs), null, false, null, 14);
                BaseViewModel viewModel = onBoardScreenActivity.getLoginViewModel();
                if (viewModel != null) {
                    // Without a view model, no update is sent and no callback fires.
                    LiveData data = viewModel.updateCustomer2(customer);
                    PaymentWalkthroughStatusCallback observer = new PaymentWalkthroughStatusCallback(onBoardScreenActivity);
                    // The observer is tied to the activity's lifecycle, so it stops receiving once
                    // the activity is destroyed.
                    data.observe(onBoardScreenActivity, new FunctionObserver(observer, 13));
                }
            }
        } else if (onBoardScreenActivity.getFromTourView()) {
            onBoardScreenActivity.finish();
        } else {
            LoginActivity.start(onBoardScreenActivity, false);
        }
    }

    private final void openCountrySelection() {
        OnBoardScreenActivity onBoardScreenActivity = this.activity;
        f.s(onBoardScreenActivity, "this$0");
        // Started for a result with request code 13 and isFromSplashScreen set to false.
        onBoardScreenActivity.startActivityForResult(new Intent(onBoardScreenActivity, CountrySelectionActivity.class).putExtra("isFromSplashScreen", Boolean.FALSE), 13);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            openCountrySelection();
        } else if (i == 1) {
            skip();
        } else if (i == 2) {
            finishWalkthrough();
        } else {
            requestLocationPermissions();
        }
    }
}
