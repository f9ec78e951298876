/*
 * Handles two clicks on the edit-number OTP screen, chosen by mode. Mode 0 disables the tapped
 * view, asks the activity to send a new OTP, and schedules an ActivityUpdateRunnable after the
 * activity's timeout. Any other mode sends the full phone number and the entered OTP to the
 * updateNumber API through the profile view model. It then observes the view model's contactData
 * with an UpdateNumberCallback.
 */
package com.cynovia.crm.common.views.activities;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.request.EmptyRequest;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KHydraInfo;
import com.cynovia.crm.common.repositories.ResponseObserver;
import com.cynovia.crm.common.view_models.ProfileLiveDataDispatcher;
import com.cynovia.crm.common.view_models.ProfileViewModel;

import java.util.List;

import app.ui.binding.BalanceBinding;
import config.ApiConfig;
import api.ApiFactory;

public final class EditNumberOtpClickListener implements View.OnClickListener {
    public final EditNumberOTPActivity activity;
    // 0: resend the OTP, else: verify the OTP and update the number
    public final int mode;

    /**
     * Both branches store the same values, so the switch changes nothing here; mode 0 reaches the
     * default branch in this constructor but has its own case in onClick.
     */
    public EditNumberOtpClickListener(EditNumberOTPActivity activity, int mode) {
        switch (mode) {
            case 1:
                this.mode = mode;
                this.activity = activity;
                break;
            default:
                this.mode = mode;
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                com.bumptech.glide.f.s(activity, "this$0");
                BaseActivity.setViewEnabled(it, false);
                activity.generateUpdateNumberOTP();
                // The Handler is bound to the looper of the click's thread, the UI thread, and the
                // delay is in milliseconds, so a timeout of 30 seconds posts the runnable after
                // 30000 ms.
                new Handler().postDelayed(new ActivityUpdateRunnable(activity, 1), activity.getTimeoutSeconds() * 1000);
                break;
            }
            default: { // Verify the OTP and update the number
                com.bumptech.glide.f.s(activity, "this$0");
                // Taps that isRapidClick reports are dropped before any request is built or any
                // observer is added.
                if (activity.isRapidClick()) {
                    return;
                }
                ProfileViewModel profileViewModel = activity.getProfileViewModel();
                if (profileViewModel != null) {
                    String fullPhoneNumber = activity.getFullPhoneNumber();
                    BalanceBinding binding = activity.binding;
                    if (binding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    String otp = String.valueOf(((CustomOtpView) binding.rootLayout).getText());
                    // A fresh LiveData replaces contactData before the request is made, so the
                    // observer added below starts on an object with no value and is not handed a
                    // result from an earlier attempt.
                    profileViewModel.contactData = new MutableLiveData<>();
                    // When store is null no request is sent, but the new contactData is still
                    // observed below.
                    if (profileViewModel.store != null) {
                        String accountName = null;
                        ProfileLiveDataDispatcher dispatcher = new ProfileLiveDataDispatcher(profileViewModel, 6);
                        // accountName stays null unless every level of the stored AbConfig
                        // response is present: a non-empty data list whose first item has an
                        // Abconfig with ConfigData and a KHydraInfo. Only the first data item is
                        // consulted.
                        AbConfigResponse abConfigResponse = AppPreferences.getInstance().getAbConfig();
                        if (abConfigResponse != null) {
                            List<DataItem> dataList = abConfigResponse.getData();
                            if (dataList != null && !dataList.isEmpty()) {
                                DataItem dataItem = dataList.get(0);
                                if (dataItem != null) {
                                    Abconfig abConfig = dataItem.getAbconfig();
                                    if (abConfig != null) {
                                        ConfigData configData = abConfig.getData();
                                        if (configData != null) {
                                            KHydraInfo kHydraInfo = configData.getkHydraInfo();
                                            if (kHydraInfo != null) {
                                                accountName = kHydraInfo.getkHydraAccountId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The call is subscribed on the RxJava IO scheduler, and its result is
                        // delivered on the Android main thread to a ResponseObserver built around
                        // the dispatcher, so that observer runs on the UI thread.
                        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).updateNumber(new EmptyRequest(), accountName, fullPhoneNumber, otp, "MAPP_SDK")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver(dispatcher, 9));
                    }
                    LiveData liveData = profileViewModel.contactData;
                    if (liveData != null) {
                        // Observing with the activity as lifecycle owner means notifications
                        // arrive only while the activity is active, and the observer is removed
                        // when the activity is destroyed; each verify tap observes a new LiveData.
                        liveData.observe(activity, new FunctionObserver((Function1) new UpdateNumberCallback(activity), 3));
                    }
                }
                break;
            }
        }
    }

}
