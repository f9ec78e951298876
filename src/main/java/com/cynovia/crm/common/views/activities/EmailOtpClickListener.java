/*
 * Serves the two buttons of the e-mail OTP screen, with the owning EmailOTPActivity and a mode
 * fixed per instance. The resend mode disables the tapped view, asks the owner for a new code and
 * posts an ActivityUpdateRunnable after the owner's timeout. The verify mode reads the typed code
 * and picks one of three calls, new-email update, plain update or add, depending on the stored
 * userEmail and whether PIN creation is supported. Each call writes into a fresh LiveData on
 * ProfileViewModel, which is then observed with a listener that handles the reply on the owner's
 * lifecycle.
 */
package com.cynovia.crm.common.views.activities;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.model.request.EmptyRequest;
import com.cynovia.crm.common.model.request.newemailupdate.NewEmailUpdateRequestModal;
import com.cynovia.crm.common.repositories.ResponseObserver;
import com.cynovia.crm.common.view_models.LiveDataResponsePoster;
import com.cynovia.crm.common.view_models.ProfileViewModel;
import com.cynovia.crm.common.views.ota.PaymentPinViewModel;
import app.resources.DrawableIds;
import api.ApiFactory;
import app.ui.binding.PopupLayoutBinding;
import config.ApiConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.UUID;

// mode 0 resends the OTP, any other mode verifies it and adds or updates the e-mail.
public final class EmailOtpClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value runs the verify path.
     */
    public final int mode;
    /**
     * Provides the binding, the view models, the e-mail address being verified and the lifecycle
     * used for observing.
     */
    public final EmailOTPActivity owner;

    public EmailOtpClickListener(EmailOTPActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EmailOTPActivity owner = this.owner;
        switch (mode) {
            case 0:
                String currentTag = EmailOTPActivity.logTag;
                com.bumptech.glide.f.s(owner, "this$0");
                // The tapped view stays disabled until the delayed runnable runs; a timeout of 30
                // seconds posts it after 30 * 1000 = 30000 ms. The Handler uses the looper of the
                // thread running onClick, which is the main thread for click events.
                BaseActivity.setViewEnabled(view, false);
                owner.requestEmailOtp();
                new Handler().postDelayed(new ActivityUpdateRunnable(owner, 2), owner.getTimeoutSeconds() * 1000);
                return;
            default:
                String tag = EmailOTPActivity.logTag;
                com.bumptech.glide.f.s(owner, "this$0");
                // Repeated taps within the owner's rapid-click window are dropped, so a double tap
                // does not send two verification requests.
                if (owner.isRapidClick()) {
                    return;
                }
                PopupLayoutBinding popupLayoutBinding = owner.binding;
                if (popupLayoutBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                // The keyboard is hidden before any request or error message, so the result is not
                // covered.
                ViewUtils.hideKeyboard(owner, (CustomOtpView) popupLayoutBinding.navigateTxt);
                AppPreferences.getInstance().getClass();
                // The stored userEmail picks the flow; null or empty goes to the add branch.
                String string = AppPreferences.prefs.getString("userEmail", null);
                // A different e-mail is already stored: update it, otherwise add the new one
                if (!TextUtils.isEmpty(string) && !kotlin.text.StringsKt.equals(string, owner.emailAddress, true)) {
                    // When PIN creation is supported, the newer update endpoint is called with a
                    // full request body; otherwise the plain updateEmail call is used.
                    if (com.bumptech.glide.f.c(owner.getPaymentPinViewModel().getPinCreationSupported(), Boolean.TRUE)) {
                        PopupLayoutBinding otpBinding = owner.binding;
                        if (otpBinding == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        String otp = String.valueOf(((CustomOtpView) otpBinding.navigateTxt).getText());
                        String newEmail = owner.emailAddress;
                        com.bumptech.glide.f.p(string);
                        // An empty code sends nothing: the OTP boxes get the error background and
                        // the invalid-OTP message is shown.
                        if (!TextUtils.isEmpty(otp)) {
                            owner.hideProgress();
                            ProfileViewModel profileViewModel = owner.getProfileViewModel();
                            if (profileViewModel != null) {
                                String pin = EmailOTPActivity.logTag;
                                com.bumptech.glide.f.s(pin, "pin");
                                com.bumptech.glide.f.s(newEmail, "newEmail");
                                String defaultBrand = ApiConfig.brandName;
                                String brand = AppPreferences.prefs.getString("brand", defaultBrand);
                                AppPreferences.getInstance().getClass();
                                // A blank or missing device id is replaced by a random UUID and
                                // saved, so later requests reuse the same id.
                                String deviceId = AppPreferences.prefs.getString("deviceId", "");
                                if (deviceId == null || kotlin.text.StringsKt.isBlank(deviceId)) {
                                    deviceId = UUID.randomUUID().toString();
                                    AppPreferences.saveString("deviceId", deviceId);
                                }
                                com.bumptech.glide.f.p(deviceId);
                                String authToken = AppPreferences.prefs.getString("authToken", "");
                                String userEmail = AppPreferences.prefs.getString("userEmail", "");
                                com.bumptech.glide.f.p(authToken);
                                com.bumptech.glide.f.p(brand);
                                com.bumptech.glide.f.p(userEmail);
                                // The body carries the stored auth token, brand, device id, the
                                // "EMAIL" channel, the stored current e-mail and the new address.
                                NewEmailUpdateRequestModal modal = new NewEmailUpdateRequestModal(authToken,
                                        brand, deviceId, "EMAIL", userEmail, newEmail, pin);
                                // Every tap replaces the LiveData, so the observer attached below
                                // sees only this request's response; observers from earlier taps
                                // stay on the old instances.
                                profileViewModel.updateNewEmailLiveData = new MutableLiveData<>();
                                // The request is sent only when the repository exists, but the
                                // observer is attached either way, so with no repository the
                                // screen waits with no reply.
                                if (profileViewModel.getRepository() != null) {
                                    LiveDataResponsePoster dispatcher = new LiveDataResponsePoster(profileViewModel.updateNewEmailLiveData, 0);
                                    String baseUrl = ApiConfig.apiBaseUrl;
                                    com.bumptech.glide.f.r(baseUrl, "CAP_GATEWAY_BASE_URL");
                                    // The network call runs on the io scheduler and its result is
                                    // delivered on the main thread, where the ResponseObserver
                                    // passes it to the poster that feeds this LiveData.
                                    ApiFactory.create(baseUrl, true).updateEmailNew(otp, newEmail, modal).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResponseObserver(dispatcher, 8));
                                }
                                LiveData data = profileViewModel.updateNewEmailLiveData;
                                if (data != null) {
                                    UpdateNewEmailCallListener callback = new UpdateNewEmailCallListener(owner,
                                            newEmail);
                                    // Observing with the owner as lifecycle stops updates once the
                                    // activity is destroyed.
                                    data.observe(owner, new FunctionObserver(callback, 5));
                                }
                            }
                        } else {
                            PopupLayoutBinding errorBinding = owner.binding;
                            if (errorBinding == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            CustomOtpView customOtpView = (CustomOtpView) errorBinding.navigateTxt;
                            // getDrawable returns null for a missing resource, and requireNonNull
                            // turns that into an immediate NullPointerException rather than a
                            // failure later inside the OTP view.
                            Drawable drawable = ContextCompat.getDrawable(owner, DrawableIds.bg_otp_item_error);
                            Objects.requireNonNull(drawable);
                            customOtpView.setItemBackground(drawable);
                            PopupLayoutBinding messageBinding = owner.binding;
                            if (messageBinding == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            TextView errorView = (TextView) messageBinding.timing;
                            int resourceId = ResourceIds.current;
                            errorView.setText(S4_2.p("sh_invalid_otp", null, 6));
                        }
                    } else {
                        PopupLayoutBinding otpBinding = owner.binding;
                        if (otpBinding == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        String otp = String.valueOf(((CustomOtpView) otpBinding.navigateTxt).getText());
                        String newEmail = owner.emailAddress;
                        if (!TextUtils.isEmpty(otp)) {
                            owner.hideProgress();
                            ProfileViewModel profileViewModel = owner.getProfileViewModel();
                            if (profileViewModel != null) {
                                // The plain update sends only the code and the new address with an
                                // empty body, relying on the server to know the current user.
                                profileViewModel.updateEmailLiveData = new MutableLiveData<>();
                                if (profileViewModel.getRepository() != null) {
                                    LiveDataResponsePoster dispatcher = new LiveDataResponsePoster(profileViewModel.updateEmailLiveData, 0);
                                    String baseUrl = ApiConfig.apiBaseUrl;
                                    com.bumptech.glide.f.r(baseUrl, "CAP_GATEWAY_BASE_URL");
                                    ApiFactory.create(baseUrl, true).updateEmail(otp, newEmail, new EmptyRequest())
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResponseObserver(dispatcher, 7));
                                }
                                LiveData data = profileViewModel.updateEmailLiveData;
                                if (data != null) {
                                    UpdateEmailCallListener callback = new UpdateEmailCallListener(owner);
                                    data.observe(owner, new FunctionObserver(callback, 5));
                                }
                            }
                        } else {
                            PopupLayoutBinding errorBinding = owner.binding;
                            if (errorBinding == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            CustomOtpView customOtpView = (CustomOtpView) errorBinding.navigateTxt;
                            Drawable drawable = ContextCompat.getDrawable(owner, DrawableIds.bg_otp_item_error);
                            Objects.requireNonNull(drawable);
                            customOtpView.setItemBackground(drawable);
                            PopupLayoutBinding messageBinding = owner.binding;
                            if (messageBinding == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            TextView errorView = (TextView) messageBinding.timing;
                            int resourceId = ResourceIds.current;
                            errorView.setText(S4_2.p("sh_invalid_otp", null, 6));
                        }
                    }
                } else {
                    PopupLayoutBinding otpBinding = owner.binding;
                    if (otpBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    String otp = String.valueOf(((CustomOtpView) otpBinding.navigateTxt).getText());
                    String newEmail = owner.emailAddress;
                    if (!TextUtils.isEmpty(otp)) {
                        owner.hideProgress();
                        ProfileViewModel profileViewModel = owner.getProfileViewModel();
                        if (profileViewModel != null) {
                            // The add branch is used when no different e-mail is stored; its reply
                            // is handled by AddEmailCallListener.
                            profileViewModel.addEmailLiveData = new MutableLiveData<>();
                            if (profileViewModel.getRepository() != null) {
                                LiveDataResponsePoster dispatcher = new LiveDataResponsePoster(profileViewModel.addEmailLiveData, 0);
                                String baseUrl = ApiConfig.apiBaseUrl;
                                com.bumptech.glide.f.r(baseUrl, "CAP_GATEWAY_BASE_URL");
                                ApiFactory.create(baseUrl, true).addEmail(otp, newEmail, new EmptyRequest()).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResponseObserver(dispatcher, 4));
                            }
                            LiveData data = profileViewModel.addEmailLiveData;
                            if (data != null) {
                                AddEmailCallListener callback = new AddEmailCallListener(owner);
                                data.observe(owner, new FunctionObserver(callback, 5));
                            }
                        }
                    } else {
                        PopupLayoutBinding messageBinding = owner.binding;
                        if (messageBinding == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        TextView errorView = (TextView) messageBinding.timing;
                        int resourceId = ResourceIds.current;
                        // Unlike the update branches, an empty code here shows only the
                        // invalid-OTP message and leaves the item backgrounds unchanged.
                        errorView.setText(S4_2.p("sh_invalid_otp", null, 6));
                    }
                }
                return;
        }
    }
}
