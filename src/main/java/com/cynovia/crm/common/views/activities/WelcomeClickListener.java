/*
 * Handles the welcome screen buttons of SplashActivity by action code. Code 0 signs in, 1 creates
 * an account, 2 continues as a guest, and any other code dismisses the welcome dialog. Before
 * leaving the screen, the sign-in and create-account branches call initConfig when a CMS auth
 * token is stored, apply the selected language, log an analytics event and record a back-button
 * source on RegistrationActivity.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.navigation.NavigationHelper;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener; chooses the branch in onClick.
     */
    public final int action;
    public final SplashActivity splashActivity;

    public WelcomeClickListener(int action, SplashActivity splashActivity) {

        this.action = action;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onClick(View v) {

        int action = this.action;
        SplashActivity splashActivity = this.splashActivity;
        switch (action) {
            case 0:
                int defaultIndex = SplashActivity.DEFAULT_INDEX;
                f.s(splashActivity, "this$0");
                // Only the sign-in branch clears the static bottomNavigation flag; the
                // create-account branch leaves it unchanged.
                BaseActivity.bottomNavigation = false;
                AppPreferences.getInstance().getClass();
                // An absent or empty cms_auth_token skips initConfig. The language update and
                // navigation still happen.
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("cms_auth_token", null))) {
                    splashActivity.initConfig();
                }
                splashActivity.updateLanguage(splashActivity.selectedLangCode);
                FirebaseTracker.logEventDefault(FirebaseTracker.Companion.getInstance(), FirebaseEvent.SignInSelectClick, null, "Welcome", 2);
                RegistrationActivity.backButtonSource = "welcome_signin_CTA";
                // Both overridePendingTransition calls pass zero for both animations and surround
                // the start call.
                splashActivity.overridePendingTransition(0, 0);
                // Sign-in passes true to LoginActivity.start, while the create-account branch
                // passes false when it goes there.
                LoginActivity.start(splashActivity, true);
                splashActivity.overridePendingTransition(0, 0);
                return;
            case 1:
                defaultIndex = SplashActivity.DEFAULT_INDEX;
                f.s(splashActivity, "this$0");
                AppPreferences.getInstance().getClass();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("cms_auth_token", null))) {
                    splashActivity.initConfig();
                }
                splashActivity.updateLanguage(splashActivity.selectedLangCode);
                FirebaseTracker.logEventDefault(FirebaseTracker.Companion.getInstance(), FirebaseEvent.CreateAccountClick, null, "Welcome", 2);
                RegistrationActivity.backButtonSource = "welcome_createaccount_CTA";
                splashActivity.overridePendingTransition(0, 0);
                CountryInformation countryInformation = splashActivity.getCountryInformation();
                // Country information that requires the TNC screen opens it through
                // NavigationHelper. Missing country information, or no such requirement, goes
                // straight to LoginActivity.
                if (countryInformation != null && countryInformation.getIsTNCScreenRequired()) {
                    NavigationHelper.openTncActivity(splashActivity, false, false, 6);
                } else {
                    LoginActivity.start(splashActivity, false);
                }
                splashActivity.overridePendingTransition(0, 0);
                return;
            case 2:
                defaultIndex = SplashActivity.DEFAULT_INDEX;
                f.s(splashActivity, "this$0");
                CountryInformation countryInformation2 = splashActivity.getCountryInformation();
                // Without country information, the guest button does nothing, and no event is
                // logged either.
                if (countryInformation2 != null) {
                    FirebaseTracker.logEventDefault(FirebaseTracker.Companion.getInstance(), FirebaseEvent.ContinueAsGuestClick, null, "Welcome", 2);
                    GuestViewActivity.Companion.start(splashActivity);
                }
                return;
            default:
                defaultIndex = SplashActivity.DEFAULT_INDEX;
                f.s(splashActivity, "this$0");
                FirebaseTracker.logEventDefault(FirebaseTracker.Companion.getInstance(), FirebaseEvent.WelcomeGotItClick, null, "Welcome", 2);
                // The event is logged before the dialog check. A null welcomeDialog ends in a
                // throw instead of a dismiss.
                Dialog dialog = splashActivity.welcomeDialog;
                if (dialog == null) {
                    f.J("dialogBuilder");
                    throw null;
                }
                dialog.dismiss();
        }
    }
}
