package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.SettingsMenuActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;

import org.junit.Test;

/** IN-DASHBOARD: the India landing screen and its tab host. */
public class DashboardActivityTest extends FlowTest {

    @Test
    public void opensOnHomeAndEachTabShowsItsScreen() throws Exception {
        signIn("6591234567");
        // The app's country navigation opens this dashboard for India, which the seed does not list.
        w0_2.c(at, "india", 0);
        settle();
        DashboardActivity dashboard = (DashboardActivity) at;
        await(() -> dashboard.currentFragment instanceof HomeFragment && dashboard.currentFragment.isAdded());
        assertEquals(5, dashboard.bottomNav.getMenu().size());
        step("viewMyCard");
        assertTrue(dashboard.currentFragment instanceof MyCardFragment && dashboard.currentFragment.isVisible());
        step("viewRewards");
        assertTrue(dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        step("viewProfile");
        assertTrue(dashboard.currentFragment instanceof ProfileFragment && dashboard.currentFragment.isVisible());
    }

    /** The India dashboard at that tab (0 home .. 4 account) for Singapore's Mei, as the app's country navigation opens it. */
    private DashboardActivity india(int tab) throws Exception {
        signIn("6591234567");
        w0_2.c(at, "india", tab);
        settle();
        return (DashboardActivity) at;
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** IN-DASHBOARD's deep links from the home card and the account rows; IN-INFO's sign-out screen (cancel, then sign out). */
    @Test
    public void itsLinksOpenTheirScreensAndSignOutSignsOut() throws Exception {
        DashboardActivity dashboard = india(0);
        await(() -> dashboard.currentFragment instanceof HomeFragment && dashboard.currentFragment.isAdded());
        step("CdGenericView");
        assertEquals(SettingsMenuActivity.class, at.getClass());
        at.onBackPressed();
        settle();
        step("viewProfile");
        assertEquals("Offers", text("lblProfileItem#1"));
        step("lblProfileItem#1");
        assertTrue(dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        step("viewProfile");
        String token = AppPreferences.getString("authToken", null);
        step("lblProfileItem#2");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.LOGOUT, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Sign out?", text("lblTitleInfo"));
        assertEquals("Cancel", text("btnCancel"));
        step("btnCancel");
        assertEquals(dashboard, at);
        step("lblProfileItem#2");
        step("btnInfo");
        assertEquals(SplashActivity.class, at.getClass());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
        await(() -> !tokenWorks(token));
    }

    /** IN-PROFILE-CONFIG: the dashboard keeps the country's profile config, whose fields the profile details show. */
    @Test
    public void theProfileDetailsShowTheCountrysProfileConfig() throws Exception {
        india(4);
        step("cardEditProfile");
        step("title#1"); // Singapore's member: the config opens My account, whose first row (under its title) is the personal information
        assertEquals(ProfileDetailActivity.class, at.getClass());
        assertEquals("Birth month", String.valueOf(((com.google.android.material.textfield.TextInputLayout) view("text_layout#4")).getHint()));
    }
}
