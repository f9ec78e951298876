/*
 * Handles clicks on InfoActivity's buttons, with the int listenerType fixed at construction
 * choosing among three behaviours. Type 0 turns the activity's screenType into a case number
 * through InfoScreensSwitchMap.INFO_SCREEN_CASES. For that case it finishes, restarts to splash,
 * opens the dashboard, returns a result, or starts a follow-up flow. Type 1 finishes the activity
 * for three case numbers only. Every other type compares screenType directly against four enum
 * values. Several branches store the welcome_message preference as true before opening the
 * dashboard with clear-top.
 */
package com.cynovia.crm.singapore.views.activities;

import app.navigation.NavigationHelper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.cynovia.crm.common.views.activities.tnc_registration.TncActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;

public final class InfoButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0, 1, or any other value.
     */
    public final int listenerType;
    public final InfoActivity activity;

    public InfoButtonClickListener(InfoActivity infoActivity, int listenerType) {
        this.listenerType = listenerType;
        this.activity = infoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.listenerType) {
            case 0:
                InfoActivity.Companion infoActivityCompanion = InfoActivity.Companion;
                com.bumptech.glide.f.s(this.activity, "this$0");
                InfoScreens infoScreens = this.activity.screenType;
                // A null screenType becomes -1, and an ordinal the map leaves unset reads as 0.
                // Neither matches a label, so the click does nothing; case 18 has no label here
                // either. Example: a screen whose ordinal is 36 maps to case 3, so the click
                // returns RESULT_OK and finishes.
                switch (infoScreens == null ? -1 : InfoScreensSwitchMap.INFO_SCREEN_CASES[infoScreens.ordinal()]) {
                    case 1:
                    case 25:
                        this.activity.finish();
                        return;
                    case 2:
                    case 23:
                    case 31:
                        this.activity.restartToSplash();
                        return;
                    case 3:
                        this.activity.setResult(-1);
                        this.activity.finish();
                        return;
                    case 4:
                        CountryInformation countryInformation = this.activity.getCountryInformation();
                        // When the country requires the terms screen, openTncActivity runs with
                        // true, false and 4. Otherwise RegistrationActivity starts directly with
                        // false, and missing country information counts as not required.
                        if (countryInformation != null && countryInformation.getIsTNCScreenRequired()) {
                            boolean tncShown = TncActivity.tncShown;
                            NavigationHelper.openTncActivity(this.activity, true, false, 4);
                            return;
                        }
                        RegistrationActivity.Companion.start(this.activity, false);
                        return;
                    case 5:
                    case 11:
                        DashboardActivity.startClearTop(this.activity);
                        return;
                    case 6:
                    case 12:
                        // Cases 6 and 12 differ from cases 5 and 11 only by storing
                        // welcome_message as true before the dashboard start.
                        AppPreferences.getInstance();
                        AppPreferences.putBoolean("welcome_message", true);
                        DashboardActivity.startClearTop(this.activity);
                        return;
                    case 7:
                        // Logs the SIGNOUT event before restarting to the splash screen.
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.SIGNOUT, null, null, 6);
                        this.activity.restartToSplash();
                        return;
                    case 8:
                    case 9:
                        this.activity.openPlayStore();
                        return;
                    case 10:
                    case 20:
                        // finishAffinity closes this activity together with the activities below
                        // it in the task that share its affinity.
                        this.activity.finishAffinity();
                        return;
                    case 13:
                        InfoActivity infoActivity = this.activity;
                        // The permission request uses the activity's storagePermissionRequestCode,
                        // and finish follows immediately without waiting for the user's answer.
                        ActivityCompat.requestPermissions(infoActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, infoActivity.storagePermissionRequestCode);
                        this.activity.finish();
                        return;
                    case 14:
                    case 15:
                    case 17:
                        ProfileEditMenuActivity.Companion.start(this.activity);
                        this.activity.finish();
                        return;
                    case 16:
                        DashboardActivity.startClearTop(this.activity);
                        return;
                    case 19:
                        // Opens DashboardActivity at position 2 rather than with clear-top.
                        DashboardActivity.startWithPosition(this.activity, 2);
                        return;
                    case 21:
                    case 22:
                    case 24:
                        this.activity.finish();
                        return;
                    case 26:
                        // Reads the static AddPaymentActivity.screenTypeOverride, which must be
                        // set beforehand because a null value ends in an exception. Ordinal 0
                        // stores welcome_message and opens the dashboard. Ordinal 1 returns
                        // RESULT_OK and finishes, and any other ordinal does nothing.
                        AddPaymentEnum screenTypeInfo = AddPaymentActivity.screenTypeOverride;
                        if (screenTypeInfo == null) {
                            com.bumptech.glide.f.J("screenTypeInfo");
                            throw null;
                        }
                        int ordinal = screenTypeInfo.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                return;
                            }
                            InfoActivity infoActivity2 = this.activity;
                            infoActivity2.setResult(-1);
                            infoActivity2.finish();
                            return;
                        }
                        AppPreferences.getInstance();
                        AppPreferences.putBoolean("welcome_message", true);
                        DashboardActivity.startClearTop(this.activity);
                        return;
                    case 27:
                        this.activity.handleAddPaymentType();
                        return;
                    case 28:
                        this.activity.validateBiometric();
                        return;
                    case 29:
                    case 30:
                        this.activity.finish();
                        return;
                    case 32:
                        DashboardActivity.startClearTop(this.activity);
                        return;
                    case 33:
                        DashboardActivity.startClearTop(this.activity);
                        return;
                    case 34:
                        InfoScreens infoScreens2 = this.activity.screenType;
                        // The biometric acceptance event is logged only when the screen is
                        // CREATE_PAYMENT_PROFILE; validateBiometric runs either way.
                        if (infoScreens2 == InfoScreens.CREATE_PAYMENT_PROFILE) {
                            FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.BIOMETRIC_SETUP_ACCEPTED_PAYMENT, null, null, 6);
                        }
                        this.activity.validateBiometric();
                        return;
                    case 35:
                        AppPreferences.getInstance();
                        // A non-empty userEmailMasked preference selects the
                        // EmailScreen.PROFILE_EDIT route, with the stored userEmail (empty string
                        // when absent) and resultLauncher. Otherwise EmailActivity opens for
                        // B2B_CARD_ADDITION_REGISTRATION through the same launcher.
                        boolean hasMaskedEmail = !TextUtils.isEmpty(AppPreferences.preferences.getString("userEmailMasked", null));
                        ActivityResultLauncher resultLauncher = this.activity.resultLauncher;
                        if (hasMaskedEmail) {
                            AppPreferences.getInstance();
                            String userEmail = AppPreferences.preferences.getString("userEmail", "");
                            InfoActivity infoActivity3 = this.activity;
                            com.bumptech.glide.f.p(userEmail);
                            S4_2.w(infoActivity3, EmailScreen.PROFILE_EDIT, userEmail, false, resultLauncher);
                            return;
                        }
                        EmailScreen emailScreen = EmailScreen.B2B_CARD_ADDITION_REGISTRATION;
                        com.bumptech.glide.f.s(resultLauncher, "resultLauncher");
                        Intent intent = new Intent(this.activity, EmailActivity.class);
                        // EmailActivity.screenType is a static field and is assigned before
                        // launch, so the value is in place before the new activity is created.
                        EmailActivity.screenType = emailScreen;
                        resultLauncher.launch(intent);
                        return;
                    default:
                        return;
                }
            case 1:
                InfoActivity.Companion infoActivityCompanion2 = InfoActivity.Companion;
                com.bumptech.glide.f.s(this.activity, "this$0");
                InfoScreens infoScreens3 = this.activity.screenType;
                // Only case numbers 7, 9 and 13 finish the activity. Per InfoScreensSwitchMap
                // these are ordinals 5, 7 and 10, and every other screen ignores this button.
                int screenCase = infoScreens3 == null ? -1 : InfoScreensSwitchMap.INFO_SCREEN_CASES[infoScreens3.ordinal()];
                if (screenCase != 7 && screenCase != 9 && screenCase != 13) {
                    return;
                }
                this.activity.finish();
                return;
            default:
                InfoActivity.Companion infoActivityCompanion3 = InfoActivity.Companion;
                com.bumptech.glide.f.s(this.activity, "this$0");
                // screenType is checked in order. B2B_PIN_CREATED continues with
                // handleAddPaymentType, and B2B_PIN_RESET finishes. ENABLE_BIOMETRIC returns
                // RESULT_OK with info_result "skip", and CREATE_PAYMENT_PROFILE stores
                // welcome_message and opens the dashboard; anything else does nothing. The first
                // three follow the "Success" handling in InfoActivityResultCallback.
                InfoScreens infoScreens4 = this.activity.screenType;
                InfoScreens infoScreens5 = InfoScreens.B2B_PIN_CREATED;
                if (infoScreens4 == infoScreens5) {
                    this.activity.handleAddPaymentType();
                    return;
                } else if (infoScreens4 == InfoScreens.B2B_PIN_RESET) {
                    this.activity.finish();
                    return;
                } else if (infoScreens4 == InfoScreens.ENABLE_BIOMETRIC) {
                    if (infoScreens4 == InfoScreens.CREATE_PAYMENT_PROFILE) {
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.BIOMETRIC_SETUP_SKIPPED_PAYMENT, null, null, 6);
                    }
                    Intent intent2 = new Intent();
                    // The "skip" value lets the caller tell this button apart from the "Success"
                    // result sent for the same screen after PIN validation.
                    intent2.putExtra("info_result", "skip");
                    this.activity.setResult(-1, intent2);
                    this.activity.finish();
                    return;
                } else if (infoScreens4 == InfoScreens.CREATE_PAYMENT_PROFILE) {
                    AppPreferences.getInstance();
                    AppPreferences.putBoolean("welcome_message", true);
                    DashboardActivity.startClearTop(this.activity);
                    return;
                } else {
                    return;
                }
        }
    }
}
