package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;
import com.cynovia.crm.common.views.activities.splash.GuestViewClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;

/** GUEST-VIEW, GUEST-LISTS and GUEST-CLICKS: the guest config of the chosen country. */
public class GuestViewActivityTest extends AppTest {

    private GuestViewActivity open(String countryName) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.countries.size() == 2);
        for (CountryInformation country : splash.countries) {
            if (country.getCountryname().equals(countryName)) splash.applyCountryInformation(country, false, false);
        }
        await(() -> AppPreferences.getString("cms_auth_token", null) != null);
        GuestViewActivity guest = Robolectric.buildActivity(GuestViewActivity.class).setup().get();
        await(() -> guest.offersAdapter.getItemCount() > 0);
        return guest;
    }

    @Test
    public void showsTheGuestOffersAndRewardsAndItsButtonsOpenSignInAndSignUp() {
        GuestViewActivity guest = open("Indonesia");
        assertTrue(guest.rewardsAdapter.getItemCount() > 0);
        new GuestViewClickListener(guest, 1).onClick(null);
        assertEquals(LoginActivity.class.getName(), started(guest));
        new GuestViewClickListener(guest, 0).onClick(null);
        assertEquals(LoginActivity.class.getName(), started(guest));
    }
}
