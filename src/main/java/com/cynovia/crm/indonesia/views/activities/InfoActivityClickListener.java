/*
 * Routes the buttons of InfoActivity according to the screen it shows. The activity's screenType
 * ordinal is looked up in InfoScreensSwitchMap.screenIndexMap to get a case number. Mode 0 then
 * finishes, restarts to splash, or starts TNC, registration, dashboard, Play Store, profile-edit
 * or permission flows. Any other mode only finishes the activity for cases 6, 8 and 12. A case
 * with no branch makes the click do nothing; this includes 0, for screens the map leaves unset,
 * and -1, for a null screenType.
 */
package com.cynovia.crm.indonesia.views.activities;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.cynovia.crm.common.views.activities.tnc_registration.TncActivity;

import app.navigation.NavigationHelper;

public final class InfoActivityClickListener implements View.OnClickListener {
    /**
     * 0 is the main action; any other value only closes the screen for a few screen types.
     */
    public final int mode;
    public final InfoActivity activity;

    public InfoActivityClickListener(InfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // -1 stands for a null screenType; it matches no branch below, so such clicks do nothing.
        int i = -1;
        InfoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                InfoActivity.Companion companion = InfoActivity.Companion;
                f.s(activity, "this$0");
                InfoScreens infoScreens = activity.screenType;
                if (infoScreens != null) {
                    // Example: ordinal 0 maps to 2 and restarts to splash; ordinal 2 maps to 3 and
                    // goes to TNC or registration.
                    i = InfoScreensSwitchMap.screenIndexMap[infoScreens.ordinal()];
                }
                // The finish and splash groups are checked before the switch; each returns, so
                // those values never reach it.
                if (i == 1 || i == 19 || i == 21) {
                    activity.finish();
                    return;
                }
                if (i == 2 || i == 6 || i == 20 || i == 23) {
                    activity.restartToSplash();
                    return;
                }
                switch (i) {
                    case 3:
                        CountryInformation countryInformation = activity.getCountryInformation();
                        // TNC opens only when country information exists and requires it;
                        // otherwise registration starts directly with false.
                        if (countryInformation != null && countryInformation.getIsTNCScreenRequired()) {
                            boolean tncShown = TncActivity.tncShown;
                            NavigationHelper.openTncActivity(activity, true, false, 4);
                            return;
                        }
                        RegistrationActivity.Companion.startRegistration(activity, false);
                        return;
                    case 4:
                    case 10:
                        DashboardActivity.startClearTop(activity);
                        return;
                    case 5:
                    case 11:
                        // welcome_message is saved as true before the dashboard starts, so the
                        // flag is in place when it opens.
                        AppPreferences.getInstance().getClass();
                        AppPreferences.saveBoolean("welcome_message", true);
                        DashboardActivity.startClearTop(activity);
                        return;
                    case 7:
                    case 8:
                        activity.openPlayStore();
                        return;
                    case 9:
                    case 18:
                        activity.finishAffinity();
                        return;
                    case 12:
                        // The permission request is made and finish() is called right after it,
                        // without waiting for the user's answer.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.storagePermissionRequestCode);
                        activity.finish();
                        return;
                    case 13:
                    case 14:
                    case 15:
                        ProfileEditMenuActivity.Companion.start(activity);
                        // The profile edit menu is started before this screen finishes, so the
                        // user lands there instead of on the previous screen.
                        activity.finish();
                        return;
                    case 17:
                        DashboardActivity.startWithPosition(activity, 2);
                        return;
                    case 22:
                        CountryNavigation.goToDashboardHome(activity);
                        return;
                    // Case 16, the unset value 0 and -1 land here and do nothing.
                    default:
                        return;
                }
            }
            default: {
                InfoActivity.Companion companion = InfoActivity.Companion;
                f.s(activity, "this$0");
                InfoScreens infoScreens = activity.screenType;
                if (infoScreens != null) {
                    i = InfoScreensSwitchMap.screenIndexMap[infoScreens.ordinal()];
                }
                // Case 6 finishes here but restarts to splash in mode 0, so the same screen type
                // acts differently per button.
                if (i == 6 || i == 8 || i == 12) {
                    activity.finish();
                    return;
                }
                return;
            }
        }
    }
}
