package com.cynovia.crm.indonesia.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telverix.hydra.pushbase.PushFlow;
import com.cynovia.crm.R;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.MapActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.WebViewActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ID-DASHBOARD: the signed-in landing screen, its tab host, and BASE-LOGOUT from it (ID-INFO's sign-out screen). */
public class DashboardActivityTest extends PushFlow {

    private DashboardActivity dashboard() {
        assertEquals(visited.toString(), DashboardActivity.class, at.getClass());
        return (DashboardActivity) at;
    }

    @Test
    public void opensOnTheHomeTabWithItsFiveTabs() throws Exception {
        signIn("6281234567890");
        DashboardActivity dashboard = dashboard();
        assertEquals(5, dashboard.bottomNavigationView2.getMenu().size());
        assertEquals(R.id.viewHome, dashboard.bottomNavigationView2.getSelectedItemId());
        assertTrue(dashboard.currentFragment instanceof HomeFragment);
    }

    /** A custom field without a name (Wati's) stops the onboarding check only: the dashboard opens with her account. */
    @Test
    public void aCustomFieldWithoutANameStillLetsTheDashboardOpen() throws Exception {
        signIn("6281344444444");
        dashboard();
        step("viewProfile");
        assertEquals("Wati", ((TextView) view("txtViewEditAcc")).getText().toString());
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        signIn("6591234567");
        DashboardActivity dashboard = dashboard();
        step("viewMyCard");
        assertTrue(dashboard.currentFragment instanceof MyCardFragment && dashboard.currentFragment.isVisible());
        step("viewRewards");
        assertTrue(dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        step("viewProfile");
        assertTrue(dashboard.currentFragment instanceof ProfileFragment && dashboard.currentFragment.isVisible());
        step("viewHome");
        assertTrue(dashboard.currentFragment instanceof HomeFragment && dashboard.currentFragment.isVisible());
    }

    /** Singapore's home config warns on Offers and Account (its supported_screen): the banner shows there, not on My card or Home. */
    @Test
    public void theServiceWarningShowsOnOffersAndAccountOnly() throws Exception {
        signIn("6591234567");
        step("viewRewards");
        assertEquals("Service notice", showing("tvWarningTitle"));
        assertEquals("Card scanning at our stations pauses on Sunday from 1 to 3 am for maintenance.", showing("tvWarningSubTitle"));
        step("viewMyCard");
        assertFalse(view("llWarningContainer").isShown());
        step("viewProfile");
        assertEquals("Service notice", showing("tvWarningTitle"));
        step("viewHome");
        assertFalse(view("llWarningContainer").isShown());
    }

    @Test
    public void theStationTabOpensTheMapOnceLocationIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("6281234567890");
        DashboardActivity dashboard = dashboard();
        view("viewStation").performClick();
        // The map screen's layout lacks its progress view yet, so the screen started is read, not opened.
        await(() -> {
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            return next != null && MapActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void theAccountMenuSwitchesTabsAndSignOutOpensTheSignOutScreen() throws Exception {
        signIn("6591234567");
        String token = AppPreferences.getString("authToken", null);
        assertTrue(tokenWorks(token));
        DashboardActivity dashboard = dashboard();
        step("viewProfile");
        assertEquals("Offers", ((TextView) view("lblProfileItem#1")).getText().toString());
        step("lblProfileItem#1");
        assertTrue(dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        assertEquals(R.id.viewRewards, dashboard.bottomNavigationView2.getSelectedItemId());
        step("viewProfile");
        step("lblProfileItem#2");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.LOGOUT, at.getIntent().getSerializableExtra("screenType"));
        // ID-INFO: the sign-out screen's cancel goes back; its sign-out restarts at the splash, signed out.
        assertEquals("Sign out?", ((TextView) view("lblTitleInfo")).getText().toString());
        step("btnCancel");
        assertEquals(dashboard, at);
        step("lblProfileItem#2");
        step("btnInfo");
        assertEquals(SplashActivity.class, at.getClass());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
        // BASE-LOGOUT: the token ends at the server; the splash starts afresh, without a country.
        assertFalse(at.getIntent().getBooleanExtra("country_selected", true));
        assertEquals(0, at.getIntent().getIntExtra("country_position", -1));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, at.getIntent().getFlags());
        await(() -> !tokenWorks(token));
    }

    /** A notification tapped after signing out opens the dashboard, which, without a sign-in, goes to the splash. */
    @Test
    public void withoutASignInItGoesToTheSplash() throws Exception {
        signIn("6591234567");
        push("6591234567", "benefit-1", "Member benefits", "Double points on your birthday month", "app://member_benefit");
        step("viewProfile");
        tapText("Sign out");
        step("btnInfo");
        android.app.Activity signedOut = at;
        assertEquals(SplashActivity.class, signedOut.getClass());
        int before = visited.size();
        shown().get(0).contentIntent.send();
        settle();
        assertTrue(visited.toString(), visited.subList(before, visited.size()).contains(DashboardActivity.class.getName()));
        assertEquals(visited.toString(), SplashActivity.class, at.getClass());
        assertTrue(at != signedOut && !(at instanceof DashboardActivity));
    }

    /** A push link opens its screen over a new dashboard; closing that screen shows the home tab. */
    @Test
    public void closingTheScreenAPushLinkOpenedShowsHome() throws Exception {
        signIn("6281234567890");
        openByPush("6281234567890", "app://fuelpayment");
        assertEquals(visited.toString(), com.cynovia.crm.common.views.ota.OTAPaymentSafetyActivity.class, at.getClass());
        step("ivClose");
        assertTrue(dashboard().currentFragment instanceof HomeFragment && dashboard().currentFragment.isVisible());
        assertEquals(R.id.viewHome, dashboard().bottomNavigationView2.getSelectedItemId());
    }

    /** A web page link without its external flag (a push's call to action) opens its content page in the app. */
    @Test
    public void aWebPageLinkWithoutTheExternalFlagOpensItsPageInTheApp() throws Exception {
        signIn("6281234567890");
        openByPush("6281234567890", "app://webpage?url=privacy&title=Privacy");
        assertEquals(visited.toString(), WebViewActivity.class, at.getClass());
        assertEquals("privacy", at.getIntent().getStringExtra("selected_url"));
        await(() -> "Privacy Policy".equals(((TextView) view("title")).getText().toString()));
    }
}
