package com.cynovia.crm.indonesia.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynovia.crm.R;
import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** ID-DASHBOARD: the signed-in landing screen, its tab host, and BASE-LOGOUT from it. */
public class DashboardActivityTest extends SignedInTest {

    private DashboardActivity open(String country, String mobile) {
        logIn(country, mobile);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> dashboard.currentFragment != null && dashboard.currentFragment.isAdded());
        return dashboard;
    }

    @Test
    public void opensOnTheHomeTabWithItsFiveTabs() {
        DashboardActivity dashboard = open("Indonesia", "6281234567890");
        assertEquals(5, dashboard.bottomNavigationView2.getMenu().size());
        assertEquals(R.id.viewHome, dashboard.bottomNavigationView2.getSelectedItemId());
        assertTrue(dashboard.currentFragment instanceof HomeFragment);
    }

    /** CommonUtils.openOnboardingFlow records what it cannot read with Crashlytics and the start goes on. */
    @Test
    public void aCustomFieldWithoutANameIsRecordedAndTheDashboardStillOpens() {
        logIn("Indonesia", "6281234567890");
        Customer customer = AppPreferences.getCustomer();
        customer.getCustomFields().getField().add(0, new Field());
        AppPreferences.saveCustomer(customer);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> dashboard.currentFragment instanceof HomeFragment && dashboard.currentFragment.isAdded());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void eachTabShowsItsScreen() {
        DashboardActivity dashboard = open("Singapore", "6591234567");
        dashboard.bottomNavigationView2.setSelectedItemId(R.id.viewMyCard);
        await(() -> dashboard.currentFragment instanceof MyCardFragment && dashboard.currentFragment.isVisible());
        dashboard.bottomNavigationView2.setSelectedItemId(R.id.viewRewards);
        await(() -> dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        dashboard.bottomNavigationView2.setSelectedItemId(R.id.viewProfile);
        await(() -> dashboard.currentFragment instanceof ProfileFragment && dashboard.currentFragment.isVisible());
        dashboard.bottomNavigationView2.setSelectedItemId(R.id.viewHome);
        await(() -> dashboard.currentFragment instanceof HomeFragment && dashboard.currentFragment.isVisible());
    }

    @Test
    public void theStationTabOpensTheMapOnceLocationIsAllowed() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DashboardActivity dashboard = open("Indonesia", "6281234567890");
        dashboard.bottomNavigationView2.setSelectedItemId(R.id.viewStation);
        await(() -> {
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            return next != null && com.cynovia.crm.common.views.activities.MapActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aPositionOpensThatTab() {
        logIn("Indonesia", "6281234567890");
        Intent intent = new Intent().putExtra("position", 4);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        await(() -> dashboard.currentFragment instanceof ProfileFragment && dashboard.currentFragment.isAdded());
    }

    @Test
    public void deepLinksSwitchTabsAndSignOutOpensTheSignOutScreen() {
        DashboardActivity dashboard = open("Indonesia", "6281234567890");
        dashboard.handleDeepLink("app://offers_list");
        await(() -> dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        assertEquals(R.id.viewRewards, dashboard.bottomNavigationView2.getSelectedItemId());
        dashboard.handleDeepLink("app://sign_out");
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InfoScreens.LOGOUT, next.getSerializableExtra("screenType"));
    }

    @Test
    public void withoutASignInItGoesToTheSplash() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), started(dashboard));
    }

    @Test
    public void logoutEndsTheTokenAtTheServerAndRestartsAtTheSplash() {
        String token = logIn("Indonesia", "6281234567890");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(tokenWorks(token));
        dashboard.restartToSplash();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("country_selected", true));
        assertEquals(0, next.getIntExtra("country_position", -1));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        await(() -> !tokenWorks(token));
        SplashActivity restarted = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertFalse(restarted.isFinishing());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
    }
}
