/*
 * Handles the system back press for many unrelated screens with one callback class: the
 * constructor stores a host object and a screen id, and handleOnBackPressed switches on the id,
 * casts the host to that screen's type and then does one of four things. It finishes the screen,
 * finishes it with a "back" result intent, steps back inside a multi-step PIN flow, or ignores the
 * press. Several branches read static flags on the host classes, such as EmailActivity.screenType
 * and the CreatePaymentPinActivity booleans, so the host screens must set them before back is
 * pressed. The id and the host must match: a host of the wrong type fails with ClassCastException
 * on the first back press.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.views.activities.address.ProfileAddressActivity;
import com.cynovia.crm.common.views.activities.catalogue.HomeDeliveryOrderOverViewScreen;
import com.cynovia.crm.common.views.activities.onboarding.LinkPhysicalCardActivity;
import com.cynovia.crm.common.views.activities.onboarding.ScanPhysicalCardActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;
import com.cynovia.crm.common.views.ota.ForgotPaymentPinActivity;
import com.cynovia.crm.common.views.ota.OTAPaymentSafetyFragment;
import com.cynovia.crm.common.views.ota.PaymentPinViewModel;
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.india.views.activities.InfoActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import app.ui.binding.CreatePinBinding;
import app.ui.binding.ToolbarBinding;

import java.util.HashMap;
import java.util.List;

// Shared back-press handler; screenId selects which host screen's behaviour runs.
public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * Picks the branch in handleOnBackPressed: 0 to 14 each map to one screen type, and any other
     * value is treated as the singapore package's InfoActivity.
     */
    public final int screenId;
    /**
     * Typed as Object so one callback class can serve activities and a fragment alike; it is cast
     * per screenId on every back press.
     */
    public final Object host;

    public BackPressCallback(Object host, int screenId) {
        // Passing true registers the callback as enabled, so while it is attached the dispatcher
        // calls handleOnBackPressed instead of performing the default back navigation.
        super(true);
        this.screenId = screenId;
        this.host = host;
    }

    @Override
    public final void handleOnBackPressed() {
        int screenId = this.screenId;
        Object host = this.host;
        // Each branch that does nothing on purpose swallows the back press, because an enabled
        // callback has already consumed it.
        switch (screenId) {
            case 0:
                // Case 0 reads EmailActivity's static screenType; if it was never assigned, the
                // branch ends in throw null, which raises a NullPointerException.
                EmailScreen emailScreen = EmailActivity.screenType;
                if (emailScreen == null) {
                    com.bumptech.glide.f.J("screenType");
                    throw null;
                }
                // When the current e-mail screen type needs no back button, the press is ignored
                // and the activity stays open.
                if (emailScreen.isBackButtonRequired()) {
                    Intent intent = new Intent();
                    // Result code -1 is Activity.RESULT_OK, so the caller must look at the
                    // "email_result" extra being "back" to tell a back press from a real result.
                    intent.putExtra("email_result", "back");
                    EmailActivity emailActivity = (EmailActivity) host;
                    emailActivity.setResult(-1, intent);
                    emailActivity.finish();
                    return;
                }
                return;
            // Case 1 always closes the OTP screen and reports "back" under "email_otp_result",
            // again with RESULT_OK.
            case 1:
                Intent intent2 = new Intent();
                intent2.putExtra("email_otp_result", "back");
                EmailOTPActivity emailOTPActivity = (EmailOTPActivity) host;
                emailOTPActivity.setResult(-1, intent2);
                emailOTPActivity.finish();
                return;
            case 2:
                // With the static sShowGoPlusButton flag set, back opens the dashboard at tab
                // position 0 and does not call finish on the list screen itself.
                if (ProfileListActivity.sShowGoPlusButton) {
                    DashboardActivity.startWithPosition((ProfileListActivity) host, 0);
                    return;
                } else {
                    ((ProfileListActivity) host).finish();
                    return;
                }
            case 3:
                Intent intent3 = new Intent();
                boolean fromResult = ProfileAddressActivity.fromResult;
                // The caller receives RESULT_OK with "address_updated" set to "back", so it must
                // check the extra's value rather than its presence to know whether the address
                // changed.
                intent3.putExtra("address_updated", "back");
                ProfileAddressActivity profileAddressActivity = (ProfileAddressActivity) host;
                profileAddressActivity.setResult(-1, intent3);
                profileAddressActivity.finish();
                return;
            case 4:
                Intent intent4 = new Intent();
                // The order overview screen reports a back press through the "order_result" extra
                // in the same RESULT_OK pattern.
                intent4.putExtra("order_result", "back");
                HomeDeliveryOrderOverViewScreen homeDeliveryOrderOverViewScreen = (HomeDeliveryOrderOverViewScreen) host;
                homeDeliveryOrderOverViewScreen.setResult(-1, intent4);
                homeDeliveryOrderOverViewScreen.finish();
                return;
            case 5:
                // The link-card screen closes only when isCardAddedFlow passes the check against
                // Boolean.TRUE; in every other case back is ignored.
                if (com.bumptech.glide.f.c(LinkPhysicalCardActivity.isCardAddedFlow, Boolean.TRUE)) {
                    ((LinkPhysicalCardActivity) host).finish();
                    return;
                }
                return;
            case 6:
                Intent intent5 = new Intent();
                // The scan screen reports "back" under "scan_qr_result" before it closes.
                intent5.putExtra("scan_qr_result", "back");
                ScanPhysicalCardActivity scanPhysicalCardActivity = (ScanPhysicalCardActivity) host;
                scanPhysicalCardActivity.setResult(-1, intent5);
                scanPhysicalCardActivity.finish();
                return;
            case 7:
                // Case 7 reads the stored completion percentage before and after
                // AppUtils.updateProfileCompletion, so it can tell whether this visit completed
                // the profile. The value is stored as a string that defaults to "0", is parsed as
                // a float and is truncated: "87.5" becomes 87. A non-numeric value throws
                // NumberFormatException.
                AppPreferences.getInstance().getClass();
                String string = AppPreferences.prefs.getString("PROFILE_PERCENTAGE_COMPLETED", "0");
                com.bumptech.glide.f.r(string, "getStringSharedPreference(...)");
                int parseFloat = (int) Float.parseFloat(string);
                AppUtils.updateProfileCompletion();
                AppPreferences.getInstance().getClass();
                String string2 = AppPreferences.prefs.getString("PROFILE_PERCENTAGE_COMPLETED", "0");
                com.bumptech.glide.f.r(string2, "getStringSharedPreference(...)");
                int parseFloat2 = (int) Float.parseFloat(string2);
                String flavourB = "flavourB";
                // Track the profile header state only when the profile just became complete or is still incomplete
                if (parseFloat2 == 100 && parseFloat != 100) {
                    ProfileDetailActivity profileDetailActivity = (ProfileDetailActivity) host;
                    profileDetailActivity.getClass();
                    HashMap map = new HashMap<>();
                    // The flavour parameter is "flavourA" when V2_2.u returns true for
                    // "isFlavorOneSelected", and "flavourB" otherwise.
                    boolean isFlavorOne = V2_2.u("isFlavorOneSelected", true);
                    FirebaseEvent event = FirebaseEvent.HOME_V2_PROFILE_HEADER_TRACKING;
                    List paramKeys = event.getParamKeys();
                    String firstKey;
                    if (paramKeys != null) {
                        // The first parameter key may come out null when the event has no key
                        // list. The second key is read with get(1) and no null check, so the event
                        // needs at least two parameter keys or this branch throws.
                        firstKey = (String) paramKeys.get(0);
                    } else {
                        firstKey = null;
                    }
                    com.bumptech.glide.f.p(firstKey);
                    map.put(firstKey, "completed_profile");
                    map.put(event.getParamKeys().get(1), isFlavorOne ? "flavourA" : flavourB);
                    FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
                } else if (parseFloat2 != 100) {
                    // This branch builds the same map as the completed branch, with
                    // "incomplete_profile" as the first value.
                    ProfileDetailActivity profileDetailActivity = (ProfileDetailActivity) host;
                    profileDetailActivity.getClass();
                    HashMap map = new HashMap<>();
                    boolean isFlavorOne = V2_2.u("isFlavorOneSelected", true);
                    FirebaseEvent event = FirebaseEvent.HOME_V2_PROFILE_HEADER_TRACKING;
                    List paramKeys = event.getParamKeys();
                    String firstKey;
                    if (paramKeys != null) {
                        firstKey = (String) paramKeys.get(0);
                    } else {
                        firstKey = null;
                    }
                    com.bumptech.glide.f.p(firstKey);
                    map.put(firstKey, "incomplete_profile");
                    map.put(event.getParamKeys().get(1), isFlavorOne ? "flavourA" : flavourB);
                    FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
                }
                ((ProfileDetailActivity) host).finish();
                return;
            case 8:
                // Case 8: on the confirmation step, back returns to the first PIN entry instead of
                // leaving. It resets isConfirming, puts the first PIN back into the input and
                // restores the create-PIN texts and controls.
                CreatePaymentPinActivity createPaymentPinActivity = (CreatePaymentPinActivity) host;
                PaymentPinViewModel paymentPinViewModel = createPaymentPinActivity.viewModel;
                // Each late-initialised field is checked before use; a missing viewModel or
                // binding ends in throw null.
                if (paymentPinViewModel == null) {
                    com.bumptech.glide.f.J("viewModel");
                    throw null;
                }
                if (paymentPinViewModel.isConfirming) {
                    CreatePinBinding createPinBinding = createPaymentPinActivity.binding;
                    if (createPinBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((CustomOtpView) createPinBinding.pinContainer).setText(null);
                    CreatePinBinding createPinBinding2 = createPaymentPinActivity.binding;
                    if (createPinBinding2 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    CustomOtpView customOtpView = (CustomOtpView) createPinBinding2.pinContainer;
                    PaymentPinViewModel paymentPinViewModel2 = createPaymentPinActivity.viewModel;
                    if (paymentPinViewModel2 == null) {
                        com.bumptech.glide.f.J("viewModel");
                        throw null;
                    }
                    // Clearing isConfirming makes the next press of the primary button handle
                    // first entry again, and the next back press leave the screen.
                    paymentPinViewModel2.isConfirming = false;
                    customOtpView.setText(paymentPinViewModel2.pin);
                    CreatePinBinding createPinBinding3 = createPaymentPinActivity.binding;
                    if (createPinBinding3 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) createPinBinding3.closeIcon).setText("");
                    CreatePinBinding createPinBinding4 = createPaymentPinActivity.binding;
                    if (createPinBinding4 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) createPinBinding4.primaryButton, true);
                    CreatePinBinding createPinBinding5 = createPaymentPinActivity.binding;
                    if (createPinBinding5 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextView titleView = ((ToolbarBinding) createPinBinding5.toolbarBinding).titleView;
                    int resourceId = ResourceIds.current;
                    titleView.setText(S4_2.p("sh_create_pin_title", null, 6));
                    createPaymentPinActivity.setSubTitle(S4_2.p("sh_create_pin_subttl", null, 6), false);
                    CreatePinBinding createPinBinding6 = createPaymentPinActivity.binding;
                    if (createPinBinding6 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((MaterialButton) createPinBinding6.primaryButton).setText(S4_2.p("sh_create_pin", null, 6));
                    CreatePinBinding createPinBinding7 = createPaymentPinActivity.binding;
                    if (createPinBinding7 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((ImageView) ((ToolbarBinding) createPinBinding7.toolbarBinding).infoIcon).setVisibility(0);
                    CreatePinBinding createPinBinding8 = createPaymentPinActivity.binding;
                    if (createPinBinding8 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    AppCompatTextView appCompatTextView = (AppCompatTextView) createPinBinding8.skipView;
                    com.bumptech.glide.f.r(appCompatTextView, "tvSkip");
                    // The skip link is shown (0, VISIBLE) or removed from layout (8, GONE)
                    // according to the static showSkipOption flag.
                    appCompatTextView.setVisibility(CreatePaymentPinActivity.showSkipOption ? 0 : 8);
                    // In the e-mail-success variant the toolbar back button is made INVISIBLE (4),
                    // which keeps its layout space; otherwise the activity's setBackButton(false)
                    // is used.
                    if (CreatePaymentPinActivity.showEmailSuccess) {
                        CreatePinBinding createPinBinding9 = createPaymentPinActivity.binding;
                        if (createPinBinding9 == null) {
                            com.bumptech.glide.f.J("binding");
                            throw null;
                        }
                        ((ToolbarBinding) createPinBinding9.toolbarBinding).backButton.setVisibility(4);
                    } else {
                        createPaymentPinActivity.setBackButton(Boolean.FALSE);
                    }
                    // The e-mail card is shown again only when a PIN is already set and the view
                    // model is not busy.
                    if (CreatePaymentPinActivity.isPinSet) {
                        PaymentPinViewModel paymentPinViewModel3 = createPaymentPinActivity.viewModel;
                        if (paymentPinViewModel3 == null) {
                            com.bumptech.glide.f.J("viewModel");
                            throw null;
                        }
                        if (!paymentPinViewModel3.isBusy) {
                            CreatePinBinding createPinBinding10 = createPaymentPinActivity.binding;
                            if (createPinBinding10 == null) {
                                com.bumptech.glide.f.J("binding");
                                throw null;
                            }
                            ((MaterialCardView) createPinBinding10.emailCard).setVisibility(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // On the first step with showEmailSuccess set, back is ignored; otherwise the
                // screen closes with "create_pin_result" set to "back".
                if (CreatePaymentPinActivity.showEmailSuccess) {
                    return;
                }
                Intent intent6 = new Intent();
                intent6.putExtra("create_pin_result", "back");
                createPaymentPinActivity.setResult(-1, intent6);
                createPaymentPinActivity.finish();
                return;
            case 9:
                // Case 9 steps back from confirmation like case 8 but resets only the input, the
                // button and the titles. Outside confirmation it finishes without setting any
                // result.
                ForgotPaymentPinActivity forgotPaymentPinActivity = (ForgotPaymentPinActivity) host;
                PaymentPinViewModel paymentPinViewModel4 = forgotPaymentPinActivity.viewModel;
                if (paymentPinViewModel4 == null) {
                    com.bumptech.glide.f.J("viewModel");
                    throw null;
                }
                if (paymentPinViewModel4.isConfirming) {
                    CreatePinBinding createPinBinding11 = forgotPaymentPinActivity.binding;
                    if (createPinBinding11 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((CustomOtpView) createPinBinding11.pinContainer).setText(null);
                    CreatePinBinding createPinBinding12 = forgotPaymentPinActivity.binding;
                    if (createPinBinding12 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    CustomOtpView customOtpView2 = (CustomOtpView) createPinBinding12.pinContainer;
                    PaymentPinViewModel paymentPinViewModel5 = forgotPaymentPinActivity.viewModel;
                    if (paymentPinViewModel5 == null) {
                        com.bumptech.glide.f.J("viewModel");
                        throw null;
                    }
                    paymentPinViewModel5.isConfirming = false;
                    customOtpView2.setText(paymentPinViewModel5.pin);
                    CreatePinBinding createPinBinding13 = forgotPaymentPinActivity.binding;
                    if (createPinBinding13 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    ((TextView) createPinBinding13.closeIcon).setText("");
                    CreatePinBinding createPinBinding14 = forgotPaymentPinActivity.binding;
                    if (createPinBinding14 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewEnabled((MaterialButton) createPinBinding14.primaryButton, true);
                    CreatePinBinding createPinBinding15 = forgotPaymentPinActivity.binding;
                    if (createPinBinding15 == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextView titleView2 = ((ToolbarBinding) createPinBinding15.toolbarBinding).titleView;
                    int resourceId2 = ResourceIds.current;
                    titleView2.setText(S4_2.p("sh_new_pin", null, 6));
                    forgotPaymentPinActivity.setSubTitle(S4_2.p("sh_confirm_forgot_pin_subttl", null, 6), false);
                    return;
                }
                forgotPaymentPinActivity.finish();
                return;
            case 10:
                // Case 10's host is a fragment: it closes its activity, and getActivity is null
                // when the fragment is not attached, so nothing happens then.
                Activity activity = ((OTAPaymentSafetyFragment) host).getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 11:
                ValidatePaymentPinActivity validatePaymentPinActivity = (ValidatePaymentPinActivity) host;
                // The cancel event is logged only outside the biometric flow, but the "back"
                // result is returned in both flows.
                if (!validatePaymentPinActivity.isBiometricFlow()) {
                    FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PAYMENT_PIN_VALIDATION_CANCEL, null, null, 6);
                }
                Intent intent7 = new Intent();
                intent7.putExtra("validate_pin_result", "back");
                validatePaymentPinActivity.setResult(-1, intent7);
                validatePaymentPinActivity.finish();
                return;
            case 12:
                AddPaymentActivity addPaymentActivity = (AddPaymentActivity) host;
                AddPaymentEnum addPaymentEnum = addPaymentActivity.screenType;
                if (addPaymentEnum == null) {
                    com.bumptech.glide.f.J("screenType");
                    throw null;
                }
                // During registration, back is ignored so the payment step cannot be skipped;
                // every other screen type closes.
                if (addPaymentEnum != AddPaymentEnum.REGISTRATION) {
                    addPaymentActivity.finish();
                    return;
                }
                return;
            case 13:
                // India's info screen closes only when getSkipNavigation is true.
                if (((InfoActivity) host).getSkipNavigation()) {
                    ((InfoActivity) host).finish();
                    return;
                }
                return;
            case 14:
                com.cynovia.crm.indonesia.views.activities.InfoActivity infoActivity = (com.cynovia.crm.indonesia.views.activities.InfoActivity) host;
                // Indonesia's info screen closes only while getHasPendingAction is true.
                if (infoActivity.getHasPendingAction()) {
                    infoActivity.finish();
                    return;
                }
                return;
            default:
                com.cynovia.crm.singapore.views.activities.InfoActivity infoActivity2 = (com.cynovia.crm.singapore.views.activities.InfoActivity) host;
                // Any id not listed above is cast to the singapore InfoActivity, which closes only
                // when getCanExit is true.
                if (infoActivity2.getCanExit()) {
                    infoActivity2.finish();
                    return;
                }
                return;
        }
    }
}
