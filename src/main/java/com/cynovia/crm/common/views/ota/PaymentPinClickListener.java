/*
 * Handles the clicks of the payment PIN screen, and the type given at construction picks the
 * branch: type 0 closes the activity with a skip result, type 1 submits the typed PIN, and any
 * other type opens an information bottom sheet. For type 1, the PIN is read from the binding's OTP
 * view, encrypted with the public key last held in the view model's biometric key result, and
 * handed to the view model's repository. Whether it goes out alone or together with a pump
 * reservation depends on whether the activity holds a pumpReserveRequest. The activity's viewModel
 * and binding must be set before a type 1 click, or the handler throws.
 */
package com.cynovia.crm.common.views.ota;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.CardJsonSerializer;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.payment.PinAndPumpReserveRequest;
import com.cynovia.crm.common.model.payment.paymentpin.BiometricPublicKeyResponse;
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest;
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest;
import com.cynovia.crm.common.views.activities.catalogue.BottomSheetCloseListener;

import config.ApiConfig;

import java.util.Date;
import java.util.UUID;

import kotlin.Unit;

import app.ui.binding.CreatePinBinding;
import app.ui.binding.PopupLayoutBinding;

public final class PaymentPinClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 skips, 1 submits the PIN, and any other value shows the
     * info sheet.
     */
    public final int type;
    /**
     * Read at click time, so the PIN, intent extras, view model and reservation reflect the
     * activity's state when the user taps, not when the listener was made.
     */
    public final ValidatePaymentPinActivity activity;

    public PaymentPinClickListener(ValidatePaymentPinActivity validatePaymentPinActivity, int type) {
        this.type = type;
        this.activity = validatePaymentPinActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Unit unit;
        String storeCode;
        String storeId;
        switch (this.type) {
            case 0:
                f.s(this.activity, "this$0");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("validate_pin_result", "skip");
                ValidatePaymentPinActivity validatePaymentPinActivity = this.activity;
                // -1 is Activity.RESULT_OK, so the caller gets a success result carrying
                // validate_pin_result = "skip" rather than a cancel, and the activity closes right
                // after.
                validatePaymentPinActivity.setResult(-1, resultIntent);
                validatePaymentPinActivity.finish();
                return;
            case 1:
                f.s(this.activity, "this$0");
                ValidatePaymentPinActivity validatePaymentPinActivity2 = this.activity;
                // The loading state is shown before either request is built, and this listener
                // never hides it.
                validatePaymentPinActivity2.showLoading();
                PumpReserveRequest pumpReserveRequest = validatePaymentPinActivity2.pumpReserveRequest;
                // With a pending reservation the PIN goes out in one combined call; otherwise unit
                // stays null and the PIN-only path below runs instead.
                if (pumpReserveRequest != null) {
                    PaymentPinViewModel paymentPinViewModel = validatePaymentPinActivity2.viewModel;
                    if (paymentPinViewModel == null) {
                        f.J("viewModel");
                        throw null;
                    }
                    CreatePinBinding createPinBinding = validatePaymentPinActivity2.binding;
                    if (createPinBinding == null) {
                        f.J("binding");
                        throw null;
                    }
                    String pin = String.valueOf(((CustomOtpView) createPinBinding.pinContainer).getText());

                    BaseBundle extras = validatePaymentPinActivity2.getIntent().getExtras();
                    // A missing extras bundle or key becomes an empty string, which is still sent
                    // to the combined call.
                    if (extras == null || (storeId = extras.getString("storeId")) == null) {
                        storeId = "";
                    }
                    BaseBundle extras2 = validatePaymentPinActivity2.getIntent().getExtras();
                    if (extras2 == null || (storeCode = extras2.getString("storeCode")) == null) {
                        storeCode = "";
                    }
                    // The key is the latest value held by the view model's biometric key result;
                    // if none has arrived or it has no public key, an empty key is used and
                    // encryption still runs.
                    ApiResponse publicKeyValue = (ApiResponse) paymentPinViewModel.getBiometricKeyResult().getValue();
                    BiometricPublicKeyResponse publicKeyResponse = (BiometricPublicKeyResponse) (publicKeyValue != null
                            ? publicKeyValue.getResponseBody() : null);
                    String publicKey;
                    if (publicKeyResponse == null || (publicKey = publicKeyResponse.getPublicKey()) == null) {
                        publicKey = "";
                    }
                    // The encrypted PIN is also stored on the view model as encryptedPin,
                    // replacing any value from an earlier submit.
                    String encryptedPin = paymentPinViewModel.encryptedPin = CardJsonSerializer.encrypt(pin, publicKey);
                    String defaultBrand = ApiConfig.brandName;
                    String brand = AppPreferences.prefs.getString("brand", defaultBrand);
                    String deviceId = AppUtils.getOrCreateDeviceId();
                    String authToken = AppPreferences.prefs.getString("authToken", "");
                    String userEmail = AppPreferences.prefs.getString("userEmail", "");
                    // The user is identified by email; the final argument is "PIN" here, while the
                    // PIN-only request below passes null in that slot.
                    PaymentPinRequest paymentPinRequest = new PaymentPinRequest(brand, deviceId, authToken, "EMAIL",
                            userEmail, encryptedPin, null, "PIN");
                    // The one timestamp string is both hashed and sent in the request, so the two
                    // always agree.
                    String timestamp = String.valueOf(new Date().getTime());
                    // The hash key covers the timestamp, the reservation's PSP identifier, the
                    // device id, the reservation's currency code and "PIN", in that order.
                    String hashKey = paymentPinViewModel.generateHashKey(timestamp, pumpReserveRequest.getPspIdentifier(),
                            AppUtils.getOrCreateDeviceId(), pumpReserveRequest.getCurrencyCode(), "PIN");
                    // Store id and code travel as separate arguments, while the reservation, PIN
                    // request, hash key and timestamp are bundled in one PinAndPumpReserveRequest.
                    paymentPinViewModel.getPinRepository().validatePinAndPumpReserve(storeId, storeCode,
                            new PinAndPumpReserveRequest(pumpReserveRequest, paymentPinRequest, hashKey, timestamp));
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // PIN-only path, taken when the activity has no pumpReserveRequest; it sends no
                // store, hash or timestamp.
                if (unit == null) {
                    PaymentPinViewModel paymentPinViewModel2 = validatePaymentPinActivity2.viewModel;
                    if (paymentPinViewModel2 != null) {
                        CreatePinBinding createPinBinding2 = validatePaymentPinActivity2.binding;
                        if (createPinBinding2 != null) {
                            String pin = String.valueOf(((CustomOtpView) createPinBinding2.pinContainer).getText());
                            ApiResponse publicKeyValue = (ApiResponse) paymentPinViewModel2.getBiometricKeyResult().getValue();
                            BiometricPublicKeyResponse publicKeyResponse = (BiometricPublicKeyResponse) (publicKeyValue != null
                                    ? publicKeyValue.getResponseBody() : null);
                            String publicKey;
                            if (publicKeyResponse == null || (publicKey = publicKeyResponse.getPublicKey()) == null) {
                                publicKey = "";
                            }
                            String encryptedPin = paymentPinViewModel2.encryptedPin = CardJsonSerializer.encrypt(pin, publicKey);
                            String defaultBrand = ApiConfig.brandName;
                            String brand = AppPreferences.prefs.getString("brand", defaultBrand);
                            AppPreferences.getInstance().getClass();
                            // Here the device id is read straight from preferences rather than
                            // through AppUtils as in the branch above.
                            String deviceId = AppPreferences.prefs.getString("deviceId", "");
                            // Creates and stores a device id on first use.
                            if (deviceId == null || kotlin.text.StringsKt.isBlank(deviceId)) {
                                deviceId = UUID.randomUUID().toString();
                                AppPreferences.putString("deviceId", deviceId);
                            }
                            f.p(deviceId);
                            String authToken = AppPreferences.prefs.getString("authToken", "");
                            String userEmail = AppPreferences.prefs.getString("userEmail", "");
                            PaymentPinRequest paymentPinRequest = new PaymentPinRequest(brand, deviceId, authToken, "EMAIL",
                                    userEmail, encryptedPin, null, null);
                            paymentPinViewModel2.getPinRepository().validatePin(paymentPinRequest);
                            return;
                        } else {
                            f.J("binding");
                            throw null;
                        }
                    }
                    // Reached only when viewModel is null.
                    f.J("viewModel");
                    throw null;
                }
                return;
            default:
                f.s(this.activity, "this$0");
                // A new dialog and layout are inflated on every click, and nothing keeps a
                // reference to them after show.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity);
                PopupLayoutBinding popupLayoutBindingInflateBottomSheet = PopupLayoutBinding.inflateBottomSheet(this.activity.getLayoutInflater());
                // In this popup layout, the views named stationName and navigationView hold the
                // sheet's title and description.
                TextView subtitleView = (TextView) popupLayoutBindingInflateBottomSheet.stationName;
                subtitleView.setText(S4_2.p("sh_validate_secure_pin", null, 6));
                ((TextView) popupLayoutBindingInflateBottomSheet.navigationView).setText(S4_2.p("sh_validate_secure_pin_desc", null, 6));
                ((ImageView) popupLayoutBindingInflateBottomSheet.address).setOnClickListener(new BottomSheetCloseListener(bottomSheetDialog, 5));
                // Cancelable, so the back button also dismisses the sheet, besides the close
                // image.
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setContentView(popupLayoutBindingInflateBottomSheet.getConstraintRoot());
                bottomSheetDialog.show();
                return;
        }
    }
}
