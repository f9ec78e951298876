/*
 * Handles results that come back to InfoActivity from the activities it launched, with the int
 * callbackType fixed at construction choosing the branch. Type 0 reads the "create_pin_result"
 * extra and then the "validate_pin_result" extra from the same returned Intent. Any other type
 * reads "email_result" and then "email_otp_result". Because both keys of a pair are checked in
 * turn, one Intent carrying both can trigger two actions. Each value is matched by hashCode and
 * confirmed with equals, and the action taken depends on InfoActivity's screenType and country
 * information. A result code other than RESULT_OK (-1), or a missing Intent, leads to no action.
 */
package com.cynovia.crm.singapore.views.activities;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cynovia.crm.common.helper.CountryNavigation;
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity;
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;

import java.util.Locale;

public final class InfoActivityResultCallback implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult: 0 for the PIN results, any other value for the email
     * results.
     */
    public final int callbackType;
    /**
     * The InfoActivity whose screenType, country information and launchers are read, and which is
     * finished or navigated from.
     */
    public final InfoActivity activity;

    public InfoActivityResultCallback(InfoActivity infoActivity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = infoActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Shared scratch variable. In the type 0 branch it holds the lower-cased country name, and
        // stays null when the country information or its name is missing. In the other branch it
        // holds the email_otp_result extra.
        String str = null;
        switch (this.callbackType) {
            case 0:
                ActivityResult it = (ActivityResult) obj;
                InfoActivity.Companion infoActivityCompanion = InfoActivity.Companion;
                com.bumptech.glide.f.s(this.activity, "this$0");
                // Only RESULT_OK is handled; a cancelled or failed result returns at once without
                // touching preferences or navigation.
                if (it.getResultCode() == -1) {
                    Intent data = it.getData();
                    String stringExtra = data != null ? data.getStringExtra("create_pin_result") : null;
                    if (stringExtra != null) {
                        // Dispatches on the hash first, then equals guards against a different
                        // string that shares the same hash.
                        int hashCode = stringExtra.hashCode();
                        if (hashCode != -202516509) {
                            if (hashCode == 3015911) {
                                stringExtra.equals("back");
                            } else if (hashCode == 3532159 && stringExtra.equals("skip")) {
                                // A "skip" result stores welcome_message as true and then opens
                                // DashboardActivity through startClearTop.
                                AppPreferences.getInstance();
                                AppPreferences.putBoolean("welcome_message", true);
                                DashboardActivity.startClearTop(this.activity);
                            }
                        } else if (stringExtra.equals("Success")) {
                            // On "Success", openPaymentProfileResult receives 1, the activity, and
                            // whether the current screen is CREATE_PAYMENT_PROFILE, and the
                            // activity is then finished. The validate_pin_result extra below is
                            // still read after this.
                            boolean isCreatePaymentProfile = this.activity.screenType == InfoScreens.CREATE_PAYMENT_PROFILE;
                            boolean showDoneButton = PaymentProfileSuccessActivity.Companion.getShowDoneButton();
                            RedeemAndProfileNavigation.openPaymentProfileResult(1, this.activity, isCreatePaymentProfile);
                            this.activity.finish();
                        }
                    }
                    // Read independently of create_pin_result, so the same Intent is examined for
                    // both keys.
                    String stringExtra2 = data != null ? data.getStringExtra("validate_pin_result") : null;
                    if (stringExtra2 != null) {
                        switch (stringExtra2.hashCode()) {
                            case -1763846846:
                                if (stringExtra2.equals("pin_blocked")) {
                                    // The country name is lower-cased with Locale.ROOT so the
                                    // device locale cannot change the letters, as a Turkish locale
                                    // would with "I". If no country information or name is
                                    // present, openInfo receives null.
                                    CountryInformation countryInformation = this.activity.getCountryInformation();
                                    String countryname;
                                    if (countryInformation != null && (countryname = countryInformation.getCountryname()) != null) {
                                        str = countryname.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(str, "toLowerCase(...)");
                                    }
                                    // Opens the PAYMENT_PIN_ACCOUNT_LOCKED info screen for that
                                    // country value.
                                    CountryNavigation.openInfo(this.activity, str, InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED);
                                    break;
                                } else {
                                    break;
                                }
                            case -202516509:
                                if (stringExtra2.equals("Success")) {
                                    // "Success" is acted on by screenType. B2B_PIN_CREATED
                                    // continues with handleAddPaymentType, and B2B_PIN_RESET just
                                    // finishes. ENABLE_BIOMETRIC returns RESULT_OK with
                                    // info_result "Success" to its own caller, and any other
                                    // screen type does nothing.
                                    InfoActivity infoActivity = this.activity;
                                    InfoScreens infoScreens2 = infoActivity.screenType;
                                    InfoScreens infoScreens3 = InfoScreens.B2B_PIN_CREATED;
                                    if (infoScreens2 != infoScreens3) {
                                        if (infoScreens2 != InfoScreens.B2B_PIN_RESET) {
                                            if (infoScreens2 == InfoScreens.ENABLE_BIOMETRIC) {
                                                // The result Intent carries info_result so the
                                                // activity that opened this screen can tell this
                                                // outcome from the "skip" result that
                                                // InfoButtonClickListener returns for the same
                                                // screen type.
                                                Intent intent = new Intent();
                                                intent.putExtra("info_result", "Success");
                                                infoActivity.setResult(-1, intent);
                                                infoActivity.finish();
                                                break;
                                            }
                                        } else {
                                            infoActivity.finish();
                                            break;
                                        }
                                    } else {
                                        infoActivity.handleAddPaymentType();
                                        break;
                                    }
                                }
                                break;
                            case 3015911:
                                stringExtra2.equals("back");
                                break;
                            case 1943651989:
                                // Same steps as the pin_blocked case, but opens MFA_ACCOUNT_LOCKED
                                // instead.
                                if (stringExtra2.equals("mfa_blocked")) {
                                    CountryInformation countryInformation2 = this.activity.getCountryInformation();
                                    String countryname2;
                                    if (countryInformation2 != null && (countryname2 = countryInformation2.getCountryname()) != null) {
                                        str = countryname2.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(str, "toLowerCase(...)");
                                    }
                                    CountryNavigation.openInfo(this.activity, str, InfoScreens.MFA_ACCOUNT_LOCKED);
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            default:
                // Email branch, reached for every callbackType other than 0.
                ActivityResult it2 = (ActivityResult) obj;
                InfoActivity.Companion infoActivityCompanion2 = InfoActivity.Companion;
                com.bumptech.glide.f.s(this.activity, "this$0");
                if (it2.getResultCode() == -1) {
                    Intent data2 = it2.getData();
                    String stringExtra3 = data2 != null ? data2.getStringExtra("email_result") : null;
                    if (stringExtra3 != null) {
                        int hashCode2 = stringExtra3.hashCode();
                        if (hashCode2 != -202516509) {
                            if (hashCode2 == 3015911) {
                                stringExtra3.equals("back");
                            } else if (hashCode2 == 3532159 && stringExtra3.equals("skip")) {
                                AppPreferences.getInstance();
                                AppPreferences.putBoolean("welcome_message", true);
                                DashboardActivity.startClearTop(this.activity);
                            }
                        } else if (stringExtra3.equals("Success")) {
                            // On "Success", CreatePaymentPinActivity.h is called with this
                            // activity, its validationLauncher and three true flags.
                            CreatePaymentPinActivity.h(this.activity, this.activity.validationLauncher, true, true, true);
                        }
                    }
                    if (data2 != null) {
                        // str is reused for the second key. It is assigned only when an Intent is
                        // present, so a missing Intent leaves it null and the method returns.
                        str = data2.getStringExtra("email_otp_result");
                    }
                    if (str != null) {
                        // email_otp_result takes the same "Success" and "skip" actions as
                        // email_result, so either key drives the same next step.
                        int hashCode3 = str.hashCode();
                        if (hashCode3 != -202516509) {
                            if (hashCode3 == 3015911) {
                                str.equals("back");
                                return;
                            } else if (hashCode3 == 3532159 && str.equals("skip")) {
                                AppPreferences.getInstance();
                                AppPreferences.putBoolean("welcome_message", true);
                                DashboardActivity.startClearTop(this.activity);
                                return;
                            } else {
                                return;
                            }
                        } else if (str.equals("Success")) {
                            CreatePaymentPinActivity.h(this.activity, this.activity.validationLauncher, true, true, true);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
