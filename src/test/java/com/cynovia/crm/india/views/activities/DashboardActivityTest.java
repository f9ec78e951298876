package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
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
}
