package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.R;
import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** IN-DASHBOARD: the India landing screen and its tab host. */
public class DashboardActivityTest extends SignedInTest {

    @Test
    public void opensOnHomeAndEachTabShowsItsScreen() {
        logIn("Singapore", "6591234567");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> dashboard.currentFragment instanceof HomeFragment && dashboard.currentFragment.isAdded());
        assertEquals(5, dashboard.bottomNav.getMenu().size());
        dashboard.bottomNav.setSelectedItemId(R.id.viewMyCard);
        await(() -> dashboard.currentFragment instanceof MyCardFragment && dashboard.currentFragment.isVisible());
        dashboard.bottomNav.setSelectedItemId(R.id.viewRewards);
        await(() -> dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        dashboard.bottomNav.setSelectedItemId(R.id.viewProfile);
        await(() -> dashboard.currentFragment instanceof ProfileFragment && dashboard.currentFragment.isVisible());
        assertTrue(dashboard.currentFragment.isVisible());
    }
}
