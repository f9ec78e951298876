/*
 * Handles every click on the create-PIN screen, with clickId choosing the action. Click id 0
 * drives the primary button in two phases: the first tap checks the PIN format, stores it in the
 * view model and sets isConfirming. The second tap compares the re-entered PIN with the stored
 * one, encrypts both with the biometric public key and sends them through the pin repository. Id 1
 * skips setup and returns a result. Id 2 opens an info bottom sheet, and any other id marks the
 * view model busy. Analytics events are logged only while the static showSkipOption flag is set.
 */
package com.cynovia.crm.common.views.ota;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.CreatePinBinding;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.ToolbarBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CardJsonSerializer;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.payment.paymentpin.BiometricPublicKeyResponse;
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest;
import com.cynovia.crm.common.views.activities.catalogue.BottomSheetCloseListener;

import config.ApiConfig;

import java.util.UUID;

import kotlin.text.Regex;

public final class CreatePaymentPinClickListener implements View.OnClickListener {
    /**
     * Chosen per instance to pick the switch branch in onClick: 0 primary button, 1 skip, 2 info
     * sheet, anything else busy.
     */
    public final int clickId;
    /**
     * Screen whose view model, binding and helpers every branch reads and changes.
     */
    public final CreatePaymentPinActivity activity;

    public CreatePaymentPinClickListener(CreatePaymentPinActivity createPaymentPinActivity, int i) {
        this.clickId = i;
        this.activity = createPaymentPinActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickId;
        CreatePaymentPinActivity activity = this.activity;
        switch (i) {
            case 0:
                f.s(activity, "this$0");
                PaymentPinViewModel paymentPinViewModel = activity.viewModel;
                // When the view model or binding is null, f.J is called and then null is thrown,
                // which raises a NullPointerException; the same guard repeats before each later
                // use.
                if (paymentPinViewModel == null) {
                    f.J("viewModel");
                    throw null;
                }
                if (paymentPinViewModel.isConfirming) {
                    CreatePinBinding createPinBinding = activity.binding;
                    if (createPinBinding == null) {
                        f.J("binding");
                        throw null;
                    }
                    // The button is turned off first, and only the mismatch branch turns it back
                    // on, so after a successful submit it stays disabled.
                    BaseActivity.setViewEnabled((MaterialButton) createPinBinding.primaryButton, false);
                    if (CreatePaymentPinActivity.showSkipOption) {
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.REGISTRATION_PIN_SETUP_RE_ENTER_CREATEPIN, null, null, 6);
                    }
                    PaymentPinViewModel paymentPinViewModel2 = activity.viewModel;
                    if (paymentPinViewModel2 == null) {
                        f.J("viewModel");
                        throw null;
                    }
                    CreatePinBinding createPinBinding2 = activity.binding;
                    if (createPinBinding2 == null) {
                        f.J("binding");
                        throw null;
                    }
                    // String.valueOf turns null text into the string "null", which can never equal
                    // a stored six-digit PIN.
                    String obj = String.valueOf(((CustomOtpView) createPinBinding2.pinContainer).getText());
                    // The confirmation entry is compared with the PIN kept in the view model
                    // during the first phase.
                    if (!f.c(paymentPinViewModel2.pin, obj)) {
                        CreatePinBinding createPinBinding3 = activity.binding;
                        if (createPinBinding3 == null) {
                            f.J("binding");
                            throw null;
                        }
                        BaseActivity.setViewEnabled((MaterialButton) createPinBinding3.primaryButton, true);
                        int resourceValue = ResourceIds.value;
                        activity.showPinError(S4_2.p("sh_pin_mismatch_msg", null, 6));
                    } else {
                        // The key is taken from the latest value held by the biometric-key result;
                        // with no value, no body or no key, an empty string is used as the key.
                        ApiResponse value = (ApiResponse) paymentPinViewModel2.getBiometricKeyResult().getValue();
                        BiometricPublicKeyResponse responseBody = (BiometricPublicKeyResponse) (value != null ? value.getResponseBody() : null);
                        String publicKey = responseBody != null ? responseBody.getPublicKey() : null;
                        if (publicKey == null) {
                            publicKey = "";
                        }
                        String str = paymentPinViewModel2.pin;
                        // Both the first PIN and the confirmation are encrypted with the same key;
                        // a null stored PIN leaves the first encrypted field null.
                        String b = str != null ? CardJsonSerializer.encrypt(str, publicKey) : null;
                        String b2 = CardJsonSerializer.encrypt(obj, publicKey);
                        String str2 = ApiConfig.brandName;
                        // The saved brand is used, with ApiConfig.brandName as the default when
                        // none is stored.
                        String brand = AppPreferences.prefs.getString("brand", str2);
                        AppPreferences.getInstance().getClass();
                        String deviceId = AppPreferences.prefs.getString("deviceId", "");
                        // A missing or blank device id is replaced by a random UUID and saved, so
                        // later requests from this install reuse the same id.
                        if (deviceId == null || kotlin.text.StringsKt.isBlank(deviceId)) {
                            deviceId = UUID.randomUUID().toString();
                            AppPreferences.saveString("deviceId", deviceId);
                        }
                        f.p(deviceId);
                        String authToken = AppPreferences.prefs.getString("authToken", "");
                        String userEmail = AppPreferences.prefs.getString("userEmail", "");
                        // The request carries the brand, device id, auth token, the fixed type
                        // "EMAIL" with the saved email, then the two encrypted PINs and null as
                        // the last argument.
                        PaymentPinRequest paymentPinRequest = new PaymentPinRequest(brand, deviceId, authToken, "EMAIL", userEmail, b, b2, null);
                        // The repository call only starts the request; hideProgressBar runs
                        // straight after it without waiting for the result.
                        paymentPinViewModel2.getPinRepository().createPaymentPin(paymentPinRequest);
                        activity.hideProgressBar();
                        return;
                    }
                    return;
                }
                // First phase: the entered PIN is checked and stored, and the screen is switched
                // to confirmation mode.
                if (CreatePaymentPinActivity.showSkipOption) {
                    FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.REGISTRATiON_PIN_SETUP_CREATEPIN, null, null, 6);
                }
                PaymentPinViewModel paymentPinViewModel3 = activity.viewModel;
                if (paymentPinViewModel3 == null) {
                    f.J("viewModel");
                    throw null;
                }
                CreatePinBinding createPinBinding4 = activity.binding;
                if (createPinBinding4 == null) {
                    f.J("binding");
                    throw null;
                }
                // Trace of the check below: "123456" passes; "111111" fails the lookahead; "12345"
                // and "12a456" fail the six-digit match. A failure shows an error and leaves the
                // screen in the first phase.
                String obj2 = String.valueOf(((CustomOtpView) createPinBinding4.pinContainer).getText());
                // Six digits, not all the same digit
                if (!new Regex("^(?!(\\d)\\1{5})\\d{6}$").matches(obj2)) {
                    int resourceValue = ResourceIds.value;
                    activity.showPinError(S4_2.p("sh_pin_regex_incorrect", null, 6));
                    return;
                }
                // Storing the PIN and setting isConfirming sends the next tap on this button into
                // the confirmation branch above.
                paymentPinViewModel3.pin = obj2;
                paymentPinViewModel3.isConfirming = true;
                CreatePinBinding createPinBinding5 = activity.binding;
                if (createPinBinding5 == null) {
                    f.J("binding");
                    throw null;
                }
                // The field is cleared and the screen is relabelled for re-entry. The skip link,
                // the OTP card and the toolbar info icon are hidden, since 8 is View.GONE.
                BaseActivity.setViewEnabled((MaterialButton) createPinBinding5.primaryButton, false);
                CreatePinBinding createPinBinding6 = activity.binding;
                if (createPinBinding6 == null) {
                    f.J("binding");
                    throw null;
                }
                ((CustomOtpView) createPinBinding6.pinContainer).setText(null);
                CreatePinBinding createPinBinding7 = activity.binding;
                if (createPinBinding7 == null) {
                    f.J("binding");
                    throw null;
                }
                int confirmResourceValue = ResourceIds.value;
                ((ToolbarBinding) createPinBinding7.toolbarBinding).titleView.setText(S4_2.p("sh_confirm_pin_title", null, 6));
                activity.setSubTitle(S4_2.p("sh_confirm_pin_subttl", null, 6), false);
                CreatePinBinding createPinBinding8 = activity.binding;
                if (createPinBinding8 == null) {
                    f.J("binding");
                    throw null;
                }
                ((MaterialButton) createPinBinding8.primaryButton).setText(S4_2.p("sh_confirm", null, 6));
                CreatePinBinding createPinBinding9 = activity.binding;
                if (createPinBinding9 == null) {
                    f.J("binding");
                    throw null;
                }
                AppCompatTextView appCompatTextView = (AppCompatTextView) createPinBinding9.skipView;
                f.r(appCompatTextView, "tvSkip");
                appCompatTextView.setVisibility(8);
                CreatePinBinding createPinBinding10 = activity.binding;
                if (createPinBinding10 == null) {
                    f.J("binding");
                    throw null;
                }
                ((MaterialCardView) createPinBinding10.otpView).setVisibility(8);
                CreatePinBinding createPinBinding11 = activity.binding;
                if (createPinBinding11 == null) {
                    f.J("binding");
                    throw null;
                }
                ((ImageView) ((ToolbarBinding) createPinBinding11.toolbarBinding).infoIcon).setVisibility(8);
                activity.updateViews(Boolean.FALSE);
                CreatePinBinding createPinBinding12 = activity.binding;
                if (createPinBinding12 != null) {
                    ((CustomOtpView) createPinBinding12.pinContainer).postDelayed(new OtpFocusRunnable(activity, i), 200L);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
            // Skip: -1 is Activity.RESULT_OK, and the extra create_pin_result = "skip" is returned
            // to the caller before the screen closes.
            case 1:
                f.s(activity, "this$0");
                if (CreatePaymentPinActivity.showSkipOption) {
                    FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.REGISTRATION_PIN_SETUP_SKIPPED, null, null, 6);
                }
                Intent intent = new Intent();
                intent.putExtra("create_pin_result", "skip");
                activity.setResult(-1, intent);
                activity.finish();
                return;
            // Info: a cancelable bottom sheet shows the secure-PIN title and description, and its
            // close icon gets a BottomSheetCloseListener bound to this dialog.
            case 2:
                f.s(activity, "this$0");
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                PopupLayoutBinding inflateBottomSheet = PopupLayoutBinding.inflateBottomSheet(activity.getLayoutInflater());
                int sheetResourceValue = ResourceIds.value;
                ((TextView) inflateBottomSheet.stationName).setText(S4_2.p("sh_creating_secure_pin", null, 6));
                ((TextView) inflateBottomSheet.navigationView).setText(S4_2.p("sh_creating_secure_pin_desc", null, 6));
                ((ImageView) inflateBottomSheet.address).setOnClickListener(new BottomSheetCloseListener(bottomSheetDialog, 4));
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setContentView(inflateBottomSheet.getConstraintRoot());
                bottomSheetDialog.show();
                return;
            // Any other click id sets the view model's isBusy flag and hides the OTP card.
            default:
                f.s(activity, "this$0");
                PaymentPinViewModel paymentPinViewModel4 = activity.viewModel;
                if (paymentPinViewModel4 == null) {
                    f.J("viewModel");
                    throw null;
                }
                paymentPinViewModel4.isBusy = true;
                CreatePinBinding createPinBinding13 = activity.binding;
                if (createPinBinding13 != null) {
                    ((MaterialCardView) createPinBinding13.otpView).setVisibility(8);
                    return;
                } else {
                    f.J("binding");
                    throw null;
                }
        }
    }
}
