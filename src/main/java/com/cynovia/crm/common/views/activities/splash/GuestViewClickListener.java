/*
 * Handles taps on the guest screen's buttons, choosing one of three flows by the actionId fixed at
 * construction. Each flow writes a tag into the static RegistrationActivity.backButtonSource
 * before navigating, so that shared field holds whichever button was tapped last. The sign-in flow
 * and the fallback flow also log a Firebase event first.
 */
package com.cynovia.crm.common.views.activities.splash;

import android.view.View;

import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.LoginActivity;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;

import app.navigation.NavigationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Click listener for the GuestViewActivity.
 */
public final class GuestViewClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 and 1 are matched exactly, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int actionId;
    public final GuestViewActivity activity;

    public GuestViewClickListener(GuestViewActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                RegistrationActivity.backButtonSource = "guestview_mainCTA";
                activity.onCreateAccountClick();
                return;

            case 1:
                FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(),
                        FirebaseEvent.GuestViewSignInClick, null, null, 6);
                RegistrationActivity.backButtonSource = "guestview_signintop_CTA";
                LoginActivity.start(activity, true);
                return;

            default:
                HashMap map = new HashMap<>();
                FirebaseEvent event = FirebaseEvent.GuestViewCreateAccountClick;
                List list = event.getParams();
                // Fails with NullPointerException if the event has no parameter list; an empty
                // list would instead fail at get(0) below.
                Objects.requireNonNull(list);
                map.put(list.get(0), "bottompanel");
                FirebaseTracker.trackEvent(FirebaseTracker.Companion.getInstance(), event, map, null, 4);
                RegistrationActivity.backButtonSource = "guestview_createaccount_CTA";
                CountryInformation countryInformation = activity.getCountryInformation();
                // A null country info falls through to the login start, so the terms screen opens
                // only when the info is present and its flag is true.
                if (countryInformation != null && countryInformation.getIsTNCScreenRequired()) {
                    NavigationHelper.openTncActivity(activity, false, false, 6);
                } else {
                    LoginActivity.start(activity, false);
                }
                return;
        }
    }
}
