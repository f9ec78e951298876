/*
 * Receives activity results for the profile detail screen, with the type code given at
 * construction choosing which of two handlers runs. Type 0 reloads the saved user details on an OK
 * result. Any other type reads up to four extras from the returned intent, email_result,
 * validate_pin_result, create_pin_result and info_result, checking each one on its own and in that
 * order. These checks move the user between the email update, pin validation, pin creation,
 * biometric info and email screens. The activity's pin field carries the validated or created pin
 * from one step to the next.
 */
package com.cynovia.crm.common.views.activities.profile;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.singapore.views.activities.InfoActivity;

import java.util.Locale;

public final class ProfileDetailResultCallback implements ActivityResultCallback {
    public final int type;
    public final ProfileDetailActivity activity;

    public ProfileDetailResultCallback(ProfileDetailActivity profileDetailActivity, int i) {
        this.type = i;
        this.activity = profileDetailActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        String stringExtra3;
        String stringExtra4;
        switch (this.type) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                ProfileDetailActivity profileDetailActivity = this.activity;
                ProfileDetailActivity.Companion companion = ProfileDetailActivity.Companion;
                f.s(profileDetailActivity, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled or other result leaves the screen as it
                // is.
                if (result.getResultCode() == -1) {
                    profileDetailActivity.loadSavedUserDetails();
                    return;
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                ProfileDetailActivity profileDetailActivity2 = this.activity;
                ProfileDetailActivity.Companion companion2 = ProfileDetailActivity.Companion;
                f.s(profileDetailActivity2, "this$0");
                // Every extra below is read only for an OK result, and a null intent makes each
                // read null, so no branch runs.
                if (result2.getResultCode() == -1) {
                    Intent data = result2.getData();
                    String stringExtra5 = data != null ? data.getStringExtra("email_result") : null;
                    // The hash is compared first, but only the equals call decides; any
                    // email_result other than Success is ignored.
                    if (stringExtra5 != null && stringExtra5.hashCode() == -202516509 && stringExtra5.equals("Success")) {
                        // When emailEditable is true, an info screen reports the update and its
                        // result returns through profileEditLauncher; otherwise the details are
                        // simply reloaded.
                        if (profileDetailActivity2.emailEditable) {
                            InfoActivity.Companion infoCompanion = InfoActivity.Companion;
                            InfoActivity.launchInfo(profileDetailActivity2, InfoScreens.EMAIL_UPDATED, profileDetailActivity2.profileEditLauncher);
                        } else {
                            profileDetailActivity2.loadSavedUserDetails();
                        }
                    }
                    // This is checked even when email_result was already handled, so an intent
                    // that carries several result keys triggers each matching action in turn.
                    String stringExtra6 = data != null ? data.getStringExtra("validate_pin_result") : null;
                    if (stringExtra6 != null) {
                        int hashCode = stringExtra6.hashCode();
                        // Each outcome is matched by hash and then confirmed by equals; an
                        // unmatched value, including back, does nothing.
                        if (hashCode != -1763846846) {
                            if (hashCode != -202516509) {
                                if (hashCode != 3015911) {
                                    if (hashCode == 1943651989 && stringExtra6.equals("mfa_blocked")) {
                                        // The country name is lower-cased with Locale.ROOT so the
                                        // value does not depend on the device locale; a missing
                                        // country info or name passes null to openInfo.
                                        CountryInformation countryInformation = profileDetailActivity2.getCountryInformation();
                                        if (countryInformation == null || (stringExtra4 = countryInformation.getCountryname()) == null) {
                                            stringExtra4 = null;
                                        } else {
                                            String lowerCase = stringExtra4.toLowerCase(Locale.ROOT);
                                            f.r(lowerCase, "toLowerCase(...)");
                                            stringExtra4 = lowerCase;
                                        }
                                        CountryNavigation.openInfo(profileDetailActivity2, stringExtra4, InfoScreens.MFA_ACCOUNT_LOCKED);
                                    }
                                } else if (stringExtra6.equals("back")) {
                                }
                            } else if (stringExtra6.equals("Success")) {
                                // The pin is kept on the activity so the later info_result
                                // branches can reopen the email screen with it.
                                profileDetailActivity2.pin = String.valueOf(data != null ? data.getStringExtra("validate_pin") : null);
                                profileDetailActivity2.openEmailScreen(profileDetailActivity2.pin);
                            }
                        } else if (stringExtra6.equals("pin_blocked")) {
                            // Same lower-casing as the mfa_blocked branch, but this one opens the
                            // payment pin locked screen.
                            CountryInformation countryInformation2 = profileDetailActivity2.getCountryInformation();
                            if (countryInformation2 == null || (stringExtra3 = countryInformation2.getCountryname()) == null) {
                                stringExtra3 = null;
                            } else {
                                String lowerCase2 = stringExtra3.toLowerCase(Locale.ROOT);
                                f.r(lowerCase2, "toLowerCase(...)");
                                stringExtra3 = lowerCase2;
                            }
                            CountryNavigation.openInfo(profileDetailActivity2, stringExtra3, InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED);
                        }
                    }
                    // On Success, pin creation also stores the pin from the validate_pin extra,
                    // the same key that the validation flow uses.
                    String stringExtra7 = data != null ? data.getStringExtra("create_pin_result") : null;
                    if (stringExtra7 != null) {
                        int hashCode2 = stringExtra7.hashCode();
                        if (hashCode2 != -202516509) {
                            if (hashCode2 == 3015911 && stringExtra7.equals("back")) {
                            }
                        } else if (stringExtra7.equals("Success")) {
                            profileDetailActivity2.pin = String.valueOf(data != null ? data.getStringExtra("validate_pin") : null);
                            // MFA registration is checked only when the payments view model's
                            // pin-creation flag passes this test against TRUE; the biometric info
                            // screen opens either way.
                            if (f.c(profileDetailActivity2.getPaymentsViewModel().getPinCreationSupported(), Boolean.TRUE)) {
                                profileDetailActivity2.getPaymentsViewModel().checkMfaRegistration();
                            }
                            InfoActivity.Companion infoCompanion2 = InfoActivity.Companion;
                            // The biometric prompt is launched through emailLauncher, so its
                            // result returns through that launcher.
                            InfoActivity.launchInfo(profileDetailActivity2, InfoScreens.ENABLE_BIOMETRIC, profileDetailActivity2.emailLauncher);
                        }
                    }
                    // Success, NotAvailable and skip all open the email screen with the stored
                    // pin; any other value returns with no action.
                    String stringExtra8 = data != null ? data.getStringExtra("info_result") : null;
                    if (stringExtra8 != null) {
                        int hashCode3 = stringExtra8.hashCode();
                        if (hashCode3 != -465252010) {
                            if (hashCode3 != -202516509) {
                                if (hashCode3 == 3532159 && stringExtra8.equals("skip")) {
                                    profileDetailActivity2.openEmailScreen(profileDetailActivity2.pin);
                                    return;
                                }
                                return;
                            } else if (!stringExtra8.equals("Success")) {
                                return;
                            }
                        } else if (!stringExtra8.equals("NotAvailable")) {
                            return;
                        }
                        // Reached by both the Success and NotAvailable outcomes, which fall
                        // through here after their equals checks pass.
                        profileDetailActivity2.openEmailScreen(profileDetailActivity2.pin);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
