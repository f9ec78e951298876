/*
 * Binds one profile edit menu row and routes a chosen menu action to the matching screen or
 * request. handleMenuAction takes the adapter and an action key, treats the adapter's listener as
 * the hosting ProfileEditMenuActivity, and switches on the key. Personal info, KrisFlyer and the
 * two bonus web views open plain activities. Digital card, partner programme, scheme view, payment
 * pin management and physical card linking each follow their own branch. A null or unknown key
 * does nothing. Several branches depend on state the activity loaded earlier, such as the payment
 * pin status code, scheme name and country information, and the pin branches need the activity's
 * resultLauncher to be set, or they throw.
 */
package com.cynovia.crm.common.views.activities.profileeditmenu;

import kotlin.jvm.functions.Function1;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoOffersBinding;
import app.ui.binding.TrophyProgressBinding;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.EmailOTPActivity;
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.views.activities.onboarding.LinkPhysicalCardActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;
import com.cynovia.crm.singapore.views.krisFlyer.KrisFlyerActivity;

import kotlin.text.StringsKt;

public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final ProfileEditMenuAdapter adapter;
    public final InfoOffersBinding binding;

    public MenuItemViewHolder(ProfileEditMenuAdapter profileEditMenuAdapter, InfoOffersBinding infoOffersBinding) {
        super(infoOffersBinding.getRoot());
        this.adapter = profileEditMenuAdapter;
        this.binding = infoOffersBinding;
    }

    public static void handleMenuAction(ProfileEditMenuAdapter profileEditMenuAdapter, String str) {
        f.s(profileEditMenuAdapter, "this$0");
        // The listener is cast without a check, so a listener that is not a
        // ProfileEditMenuActivity throws ClassCastException before any key is read.
        ProfileEditMenuActivity profileEditMenuActivity = (ProfileEditMenuActivity) profileEditMenuAdapter.listener;
        String str2 = null;
        // With a null key the whole switch is skipped and the method does nothing.
        if (str != null) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            // Each case matches the key's hash first and then confirms with equals; a hash match
            // with a different string returns with no action.
            switch (str.hashCode()) {
                case -1963058148:
                    if (!str.equals("linkloyaltycard")) {
                        return;
                    }
                    // linkloyaltycard is the only case that breaks out of the switch and reaches
                    // the card check after it; every other case returns inside the switch.
                    break;
                case -1218689489:
                    if (!str.equals("krisflyer")) {
                        return;
                    }
                    // KrisFlyer opens as a plain activity, with no result expected back here.
                    profileEditMenuActivity.startActivity(new Intent(profileEditMenuActivity, KrisFlyerActivity.class));
                    return;
                case -1157112588:
                    // Branches on the status code from the earlier payment pin lookup: 200 goes to
                    // the forgot-pin email flow below, 404 to pin creation, and any other code, or
                    // null, to handleApiError with the stored pin response.
                    if (str.equals("managepaymentpin")) {
                        Integer num = profileEditMenuActivity.getStatusCode();
                        if (num == null || num.intValue() != 200) {
                            Integer num2 = profileEditMenuActivity.getStatusCode();
                            if (num2 == null || num2.intValue() != 404) {
                                profileEditMenuActivity.handleApiError(profileEditMenuActivity.getPaymentPinResponse(), false);
                                return;
                            }
                            // On 404, a user whose email is both masked and verified goes straight
                            // to pin creation; anyone else first goes through an email screen.
                            if (AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()) {
                                ActivityResultLauncher<Intent> activityResultLauncher = profileEditMenuActivity.resultLauncher;
                                if (activityResultLauncher != null) {
                                    CreatePaymentPinActivity.h(profileEditMenuActivity, activityResultLauncher, false, false, false);
                                    return;
                                } else {
                                    f.J("resultLauncher");
                                    throw null;
                                }
                            }
                            // A masked but unverified email gets the verification variant of the
                            // add-email screen, and no masked email gets the plain add-email
                            // screen.
                            EmailScreen emailScreen = AppUtils.hasMaskedEmail() ? EmailScreen.ADD_EMAIL_PAYMENTS_VERIFICATION : EmailScreen.ADD_EMAIL_PAYMENTS;
                            ActivityResultLauncher<Intent> activityResultLauncher2 = profileEditMenuActivity.resultLauncher;
                            if (activityResultLauncher2 != null) {
                                Intent intent = new Intent(profileEditMenuActivity, EmailActivity.class);
                                // screenType is static, so it must be assigned before launch and
                                // is shared by every EmailActivity instance.
                                EmailActivity.screenType = emailScreen;
                                activityResultLauncher2.launch(intent);
                                return;
                            } else {
                                f.J("resultLauncher");
                                throw null;
                            }
                        }
                        // A pin already exists, so the email flow resets it
                        EmailScreen forgotPinScreen = EmailScreen.FORGOT_PAYMENT_PIN;
                        appPreferences.getClass();
                        // An unset preference gives the default empty string, which is passed on
                        // as the email.
                        String userEmail = AppPreferences.prefs.getString("userEmail", "");
                        f.r(userEmail, "getStringSharedPreference(...)");
                        // Same masked-and-verified test as the 404 path, passed along with the
                        // forgot-pin screen.
                        boolean verified = AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified();
                        ActivityResultLauncher<Intent> activityResultLauncher3 = profileEditMenuActivity.resultLauncher;
                        if (activityResultLauncher3 == null) {
                            f.J("resultLauncher");
                            throw null;
                        }
                        S4_2.w(profileEditMenuActivity, forgotPinScreen, userEmail, verified, activityResultLauncher3);
                    }
                    return;
                case -1144139588:
                    if (str.equals("partnerprogram")) {
                        CountryInformation countryInformation = profileEditMenuActivity.getCountryInformation();
                        // Names are compared ignoring case; Singapore, Malaysia and Oman skip to
                        // openPartnerProgramme below, while any other name, or missing country
                        // info, takes the nested path.
                        if (!StringsKt.equals(countryInformation != null ? countryInformation.getCountryname() : null, "singapore", true)) {
                            CountryInformation countryInformation2 = profileEditMenuActivity.getCountryInformation();
                            if (!StringsKt.equals(countryInformation2 != null ? countryInformation2.getCountryname() : null, "malaysia", true)) {
                                CountryInformation countryInformation3 = profileEditMenuActivity.getCountryInformation();
                                if (!StringsKt.equals(countryInformation3 != null ? countryInformation3.getCountryname() : null, "oman", true)) {
                                    InfoOffersBinding infoOffersBinding = profileEditMenuActivity.binding;
                                    if (infoOffersBinding == null) {
                                        f.J("binding");
                                        throw null;
                                    }
                                    BaseActivity.hideView(((TrophyProgressBinding) infoOffersBinding.label).getRoot(), false);
                                    InfoOffersBinding infoOffersBinding2 = profileEditMenuActivity.binding;
                                    if (infoOffersBinding2 == null) {
                                        f.J("binding");
                                        throw null;
                                    }
                                    BaseActivity.hideView(((TrophyProgressBinding) infoOffersBinding2.label).getRoot(), true);
                                    // With no scheme name the loyalty details are loaded;
                                    // otherwise the scheme is checked against the country's
                                    // default scheme, opening the partner program when that check
                                    // fails and loading loyalty details when it passes.
                                    if (TextUtils.isEmpty(profileEditMenuActivity.getSchemeName())) {
                                        profileEditMenuActivity.loadLoyaltyDetails();
                                        return;
                                    }
                                    CountryInformation countryInformation4 = profileEditMenuActivity.getCountryInformation();
                                    if (!f.c(countryInformation4 != null ? countryInformation4.getDefaultschemename() : null, profileEditMenuActivity.getSchemeName())) {
                                        profileEditMenuActivity.openPartnerProgram();
                                        return;
                                    } else {
                                        profileEditMenuActivity.loadLoyaltyDetails();
                                        return;
                                    }
                                }
                            }
                        }
                        CountryInformation countryInformation5 = profileEditMenuActivity.getCountryInformation();
                        // str2 stays null when the country info or its name is missing, and that
                        // null is passed on to openPartnerProgramme.
                        if (countryInformation5 != null) {
                            String countryName = countryInformation5.getCountryname();
                            if (countryName != null) {
                                str2 = V2_2.h("getDefault(...)", countryName, "toLowerCase(...)");
                            }
                        }
                        String str3 = profileEditMenuActivity.getSchemeName();
                        f.p(str3);
                        CountryNavigation.openPartnerProgramme(profileEditMenuActivity, str2, str3, PartnerEnum.PROFILE_PARTNER);
                        return;
                    }
                    return;
                case -1039031299:
                    if (!str.equals("viewyourscheme")) {
                        return;
                    }
                    // Same steps as the three-country partner branch, but with no country check
                    // and no loyalty-detail fallback.
                    CountryInformation countryInformation6 = profileEditMenuActivity.getCountryInformation();
                    if (countryInformation6 != null) {
                        String countryName2 = countryInformation6.getCountryname();
                        if (countryName2 != null) {
                            str2 = V2_2.h("getDefault(...)", countryName2, "toLowerCase(...)");
                        }
                    }
                    String str4 = profileEditMenuActivity.getSchemeName();
                    f.p(str4);
                    CountryNavigation.openPartnerProgramme(profileEditMenuActivity, str2, str4, PartnerEnum.PROFILE_PARTNER);
                    return;
                case -258053394:
                    if (!str.equals("personalinfo")) {
                        return;
                    }
                    // Personal info opens ProfileDetailActivity without a launcher, so no result
                    // comes back here.
                    profileEditMenuActivity.startActivity(new Intent(profileEditMenuActivity, ProfileDetailActivity.class));
                    return;
                case 643383792:
                    if (!str.equals("updatebonuslink")) {
                        return;
                    }
                    // Both bonus actions open the same web view activity and differ only in the
                    // webViewType extra.
                    profileEditMenuActivity.startActivity(new Intent(profileEditMenuActivity, HFiveWebViewActivity.class).putExtra("webViewType", HFiveEnum.CHANGE_CARD));
                    return;
                case 1635978438:
                    if (!str.equals("changebonuspin")) {
                        return;
                    }
                    profileEditMenuActivity.startActivity(new Intent(profileEditMenuActivity, HFiveWebViewActivity.class).putExtra("webViewType", HFiveEnum.CHANGE_PIN));
                    return;
                case 2042613288:
                    if (!str.equals("shellgocard")) {
                        return;
                    }
                    // The activity is the lifecycle owner, so the digital card details callback
                    // runs only while the screen is active.
                    LiveData data = profileEditMenuActivity.getProfileViewModel().getDigitalCard();
                    data.observe(profileEditMenuActivity, new FunctionObserver((Function1) profileEditMenuActivity.new GetDigitalCardDetailsCallback(), 14));
                    return;
                default:
                    return;
            }
            // Only offer linking when no physical card is stored yet
            appPreferences.getClass();
            // getString falls back to the empty string, so a missing key and a stored empty value
            // both start the link flow, and any stored number leaves the tap with no effect.
            String string = AppPreferences.prefs.getString("cardNumber", "");
            if (string == null || string.length() == 0) {
                LinkPhysicalCardActivity.Companion.start(profileEditMenuActivity, true, false);
            }
        }
    }
}
