/*
 * Handles button clicks on an InfoActivity using two inputs: the variant fixed at construction and
 * the activity's current screenType. Variants 0 and 1 turn screenType into a small int code by
 * indexing InfoScreenSwitchMap.screenCodes with the enum ordinal, then switch on that code; a null
 * screenType becomes -1, which no case matches. Variant 0 navigates, restarts, closes or asks for
 * a permission, depending on the code. Variant 1 only finishes the activity, and only for three
 * codes. Every other variant ignores screenType and opens the order overview from order details
 * held in InfoActivity's static fields.
 */
package com.cynovia.crm.india.views.activities;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.catalogue.HomeDeliveryOrderOverViewScreen;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.cynovia.crm.common.views.activities.tnc_registration.TncActivity;

import app.navigation.NavigationHelper;

/**
 * Click listener for the buttons of {@link InfoActivity}. Variant 0 routes by the
 * screen's {@link InfoScreens} type, variant 1 only closes certain screens, and
 * any other variant opens the order overview screen.
 */
public final class InfoActivityClickListener implements View.OnClickListener {

    /** Selects which button's handling this instance runs. */
    public final int action;

    /** The {@link InfoActivity} on which the action is performed. */
    public final InfoActivity activity;

    /**
     * @param activity the hosting {@link InfoActivity}
     * @param action   selects which button's handling to run
     */
    public InfoActivityClickListener(InfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * screenType is read at click time, not at construction, so a screen type set after the
     * listener is attached still decides the action.
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                InfoActivity.Companion companion = InfoActivity.Companion;
                f.s(activity, "this$0");
                // Example: a screenType with ordinal 10 maps to code 16 and takes the
                // storage-permission branch. An ordinal the map never assigns holds 0 and, like -1
                // for null, lands in default and does nothing. Code 14 has no case here either.
                switch (activity.screenType != null ? InfoScreenSwitchMap.screenCodes[activity.screenType.ordinal()] : -1) {
                    case 1:
                    case 18:
                        activity.finish();
                        break;
                    case 2:
                    case 17:
                    case 23:
                        activity.restartToSplash();
                        break;
                    case 3:
                        // The terms screen comes first only when country information exists and
                        // requires it; null country information goes straight to registration.
                        if (activity.getCountryInformation() != null && activity.getCountryInformation().getIsTNCScreenRequired()) {
                            boolean tncShown = TncActivity.tncShown;
                            NavigationHelper.openTncActivity(activity, true, false, 4);
                            break;
                        } else {
                            RegistrationActivity.Companion.start(activity, false);
                            break;
                        }
                    // Codes 4 and 10 open the dashboard at position 4, while code 12 below opens
                    // it at position 2.
                    case 4:
                    case 10:
                        DashboardActivity.startWithPosition(activity, 4);
                        break;
                    // The welcome_message flag is stored before the dashboard is started with its
                    // top cleared.
                    case 5:
                    case 19:
                        AppPreferences.getInstance();
                        AppPreferences.putBoolean("welcome_message", true);
                        DashboardActivity.startClearTop(activity);
                        break;
                    // Logs the sign-out event first, then restarts at the splash screen as codes
                    // 2, 17 and 23 do.
                    case 6:
                        FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(),
                                FirebaseEvent.SIGNOUT, null, null, 6);
                        activity.restartToSplash();
                        break;
                    case 7:
                    case 8:
                        activity.openPlayStore();
                        break;
                    case 9:
                    case 15:
                        activity.finishAffinity();
                        break;
                    // Profile editing is started before this activity finishes, so this screen is
                    // not kept behind it.
                    case 11:
                    case 13:
                        ProfileEditMenuActivity.Companion.start(activity);
                        activity.finish();
                        break;
                    case 12:
                        DashboardActivity.startWithPosition(activity, 2);
                        break;
                    case 16:
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                activity.storagePermissionRequestCode);
                        activity.finish();
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 24:
                        activity.finish();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1: {
                InfoActivity.Companion companion2 = InfoActivity.Companion;
                f.s(activity, "this$0");
                // Uses the same code lookup as variant 0, but only codes 6, 8 and 16 close the
                // screen. Every other code, including a null screenType, leaves the screen open.
                // Example: ordinal 5 maps to 6 and finishes.
                int code = activity.screenType != null ? InfoScreenSwitchMap.screenCodes[activity.screenType.ordinal()] : -1;
                if (code == 6 || code == 8 || code == 16) {
                    activity.finish();
                }
                break;
            }
            // Reached by every variant other than 0 and 1. The order data is read from
            // InfoActivity's static fields at click time, so whatever was last stored there is
            // what gets sent.
            default: {
                InfoActivity.Companion companion3 = InfoActivity.Companion;
                f.s(activity, "this$0");
                // Null order strings become "" and a null count becomes 0. redeemPoints is passed
                // as it is, null included.
                PumpAndOrderNavigation.openOrderOverview(activity,
                        InfoActivity.productTitle != null ? InfoActivity.productTitle : "",
                        InfoActivity.quantity != null ? InfoActivity.quantity.intValue() : 0,
                        InfoActivity.description != null ? InfoActivity.description : "",
                        InfoActivity.orderNote != null ? InfoActivity.orderNote : "",
                        InfoActivity.redeemPoints, null,
                        true, 768);
                break;
            }
        }
    }
}
