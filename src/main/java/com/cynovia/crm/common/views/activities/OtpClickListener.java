/*
 * Click handler for the OTP screen's two actions: selector 0 resends the code and any other value
 * verifies the typed one. Verification needs exactly six characters. It then either redeems
 * through the catalogue flow or validates against the auth API, whose result comes back through
 * the view model's toggle LiveData to OtpValidationHandler. Resending disables the clicked view,
 * hides the keyboard, asks the activity for a new code and schedules ActivityUpdateRunnable after
 * the activity's timeout.
 */
package com.cynovia.crm.common.views.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter;
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.ViewModelResponseRouter;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

import api.ApiFactory;
import app.resources.DrawableIds;
import app.ui.binding.OtpFormBinding;
import config.ApiConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Response;

public final class OtpClickListener implements View.OnClickListener {
    public final int type;
    public final OTPActivity activity;

    public OtpClickListener(OTPActivity oTPActivity, int i) {
        this.type = i;
        this.activity = oTPActivity;
    }

    /**
     * Does nothing on a rapid repeat click or when the field's text is null.
     */
    private final void verifyOtp(OTPActivity oTPActivity) {
        f.s(oTPActivity, "this$0");
        if (!oTPActivity.isRapidClick()) {
            OtpFormBinding otpFormBinding = oTPActivity.binding;
            if (otpFormBinding == null) {
                f.J("binding");
                throw null;
            }
            CharSequence text = ((CustomOtpView) otpFormBinding.fromLayout).getText();
            if (text != null) {
                // The length must match exactly: 5 or 7 characters both take the error branch.
                if (text.length() == 6) {
                    // Catalogue redemption passes the code straight to redeemApiCall and skips the
                    // loader and the login view model.
                    if (oTPActivity.isFromCatalogue()) {
                        OtpFormBinding otpFormBinding2 = oTPActivity.binding;
                        if (otpFormBinding2 == null) {
                            f.J("binding");
                            throw null;
                        }
                        oTPActivity.redeemApiCall(String.valueOf(((CustomOtpView) otpFormBinding2.fromLayout).getText()));
                    } else {
                        OtpFormBinding otpFormBinding3 = oTPActivity.binding;
                        if (otpFormBinding3 == null) {
                            f.J("binding");
                            throw null;
                        }
                        String otp = String.valueOf(((CustomOtpView) otpFormBinding3.fromLayout).getText());
                        oTPActivity.showLoader();
                        OtpApiParameter otpApiParameter = oTPActivity.getOtpParameter();
                        if (otpApiParameter != null) {
                            // The code is written into the shared parameter object, which is then
                            // passed to validateOTP; a null parameter object is passed as null.
                            otpApiParameter.setOtp(otp);
                        }
                        BaseViewModel viewModel = oTPActivity.getLoginViewModel();
                        OtpApiParameter otpApiParameter2 = oTPActivity.getOtpParameter();
                        // A fresh LiveData is set before subscribing, so the observer attached
                        // below does not replay a result left over from an earlier attempt.
                        viewModel.setToggleLiveData(new MutableLiveData<>());
                        ViewModelResponseRouter router = new ViewModelResponseRouter(viewModel, 26);
                        Observable<Response<LoginResponse>> request = ApiFactory.create(ApiConfig.authBaseUrl, false).validateOTP(otpApiParameter2);
                        // The network call runs on the io scheduler, and its result is observed on
                        // the main thread before it reaches the router.
                        V2_2.t(router, 3, request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                        LiveData otpValidationData = viewModel.getToggleLiveData();
                        OtpValidationHandler observer = new OtpValidationHandler(oTPActivity);
                        // The observer is bound to the activity's lifecycle; each verify click
                        // attaches one to the new LiveData.
                        otpValidationData.observe(oTPActivity, new FunctionObserver(observer, 12));
                    }
                } else {
                    OtpFormBinding otpFormBinding4 = oTPActivity.binding;
                    if (otpFormBinding4 == null) {
                        f.J("binding");
                        throw null;
                    }
                    ((CustomOtpView) otpFormBinding4.fromLayout).setItemBackground(ContextCompat.getDrawable(oTPActivity, DrawableIds.bg_otp_item_error));
                    OtpFormBinding otpFormBinding5 = oTPActivity.binding;
                    if (otpFormBinding5 == null) {
                        f.J("binding");
                        throw null;
                    }
                    TextView textView = (TextView) otpFormBinding5.toLayout;
                    textView.setText(S4_2.p("sh_invalid_otp", null, 6));
                }
            }
        }
    }

    private final void resendOtp(OTPActivity oTPActivity, View view) {
        f.s(oTPActivity, "this$0");
        // The view is disabled first, so repeated taps cannot request several codes while one is
        // pending.
        BaseActivity.setViewEnabled(view, false);
        OtpFormBinding otpFormBinding = oTPActivity.binding;
        if (otpFormBinding == null) {
            f.J("binding");
            throw null;
        }
        ViewUtils.hideKeyboard(oTPActivity, (CustomOtpView) otpFormBinding.fromLayout);
        oTPActivity.generateOTP();
        // The delay is the timeout in milliseconds; for example, 30 seconds gives 30000 ms, after
        // which ActivityUpdateRunnable with selector 4 runs on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityUpdateRunnable(oTPActivity, 4), oTPActivity.getTimeoutSeconds() * 1000);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type != 0) {
            verifyOtp(this.activity);
        } else {
            resendOtp(this.activity, view);
        }
    }
}
