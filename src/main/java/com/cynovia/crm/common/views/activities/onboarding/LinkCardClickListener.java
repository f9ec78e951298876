/*
 * Handles clicks on the physical-card linking screen, with the type fixed at construction choosing
 * one of four actions. Type 2 opens the card scanner once the camera permission is held. Type 1
 * closes the screen. Type 0 submits the typed card number to the card-linking API. Any other type
 * either updates the customer or opens the onboarding-success info screen for the selected
 * country. Results come back through the activity's launchers, and through a LiveData observed
 * with the activity as lifecycle owner.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.crmModel.requestModel.PhysicalCardLinkRequest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.ViewModelResponseRouter;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

import api.ApiFactory;
import config.ApiConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

public final class LinkCardClickListener implements View.OnClickListener {
    public final int type;
    public final LinkPhysicalCardActivity activity;

    public LinkCardClickListener(LinkPhysicalCardActivity linkPhysicalCardActivity, int n) {
        this.type = n;
        this.activity = linkPhysicalCardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 2: {
                LinkPhysicalCardActivity cardActivity = this.activity;
                String permission = cardActivity.getCameraPermission();
                // 0 is PackageManager.PERMISSION_GRANTED, so the scanner opens straight away when
                // the permission is already held.
                if (ContextCompat.checkSelfPermission(cardActivity, permission) == 0) {
                    ActivityResultLauncher launcher = cardActivity.getActivityLauncher();
                    launcher.launch(new Intent(cardActivity, ScanPhysicalCardActivity.class));
                } else {
                    // There are three outcomes. When a rationale is due, the request is made
                    // again. With no rationale and the "asked before" flag set, a message is shown
                    // instead of a request. On the first attempt, the request is made and the flag
                    // is saved as true, so a later click after a denial with no rationale goes to
                    // the message branch.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(cardActivity, permission);
                    ActivityResultLauncher permissionLauncher = cardActivity.getPermissionLauncher();
                    if (showRationale) {
                        permissionLauncher.launch(permission);
                    } else if (V2_2.u("user_asked_camera_permission_before", false)) {
                        cardActivity.showMessage(S4_2.p("sh_grant_camera_permission_description", null, 6), false);
                    } else {
                        permissionLauncher.launch(permission);
                        AppPreferences.getInstance();
                        AppPreferences.saveBoolean("user_asked_camera_permission_before", true);
                    }
                }
                return;
            }
            case 1: {
                LinkPhysicalCardActivity cardActivity = this.activity;
                cardActivity.finish();
                return;
            }
            case 0: {
                LinkPhysicalCardActivity cardActivity = this.activity;
                CharSequence text = ((TextInputEditText) cardActivity.binding.detailItem).getText();
                // Empty or null text makes the click do nothing, with no feedback shown.
                if (text != null && text.length() != 0) {
                    BaseViewModel viewModel = cardActivity.getViewModel();
                    if (viewModel != null) {
                        String cardNumber = String.valueOf(((TextInputEditText) cardActivity.binding.detailItem).getText());
                        // The card number is sent exactly as typed, untrimmed; the other three
                        // fields are fixed strings.
                        PhysicalCardLinkRequest.Card card = new PhysicalCardLinkRequest.Card(cardNumber, "cardnumber",
                                "PhysicalCard", "ACTIVE");
                        AppPreferences.getInstance();
                        // The status is saved as ACTIVE before the request is sent, so the
                        // preference holds it whatever the call returns.
                        AppPreferences.saveString("physical_card_status", "ACTIVE");
                        PhysicalCardLinkRequest request = new PhysicalCardLinkRequest(
                                CollectionsKt.arrayListOf(new PhysicalCardLinkRequest.Card[]{card}));
                        // A fresh LiveData is installed before the request and read back
                        // afterwards, so the observer below attaches to this instance and not to
                        // one left from an earlier click.
                        viewModel.setRedeemOtpLiveData(new MutableLiveData<>());
                        ViewModelResponseRouter router = new ViewModelResponseRouter(viewModel, 0);
                        // The request is subscribed on the io scheduler and delivers on the main
                        // thread, where the LiveData observer runs.
                        V2_2.t(router, 27,
                                ApiFactory.create(ApiConfig.apiBaseUrl, true)
                                        .linkingPhysicalCard(request)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()));
                        LiveData liveData = viewModel.getRedeemOtpLiveData();
                        PhysicalLinkingCardCallback callback = new PhysicalLinkingCardCallback(cardActivity);
                        // Observing with the activity as lifecycle owner stops callbacks once the
                        // activity is destroyed. The callback is wrapped with mode 4.
                        liveData.observe(cardActivity, new FunctionObserver(callback, 4));
                    }
                }
                return;
            }
            default: {
                LinkPhysicalCardActivity cardActivity = this.activity;
                // isUpdateMode is a static flag on the activity class, read at click time.
                if (LinkPhysicalCardActivity.isUpdateMode) {
                    cardActivity.updateCustomer();
                } else {
                    AppPreferences.getInstance();
                    String countryName = AppPreferences.getSelectedCountry().getCountryname();
                    CountryNavigation.openInfo(cardActivity, V2_2.h("getDefault(...)", countryName, "toLowerCase(...)"),
                            InfoScreens.ON_BOARDING_SUCCESSFULLY);
                }
                return;
            }
        }
    }
}
