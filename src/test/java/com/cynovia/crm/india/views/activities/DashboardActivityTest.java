package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.R;
import com.cynovia.crm.common.views.activities.WebViewActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.ProfileFragment;
import com.cynovia.crm.compose.ui.screens.mycard.MyCardFragment;
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsFragment;

import org.junit.Test;

/** IN-DASHBOARD: the India landing screen and its tab host, for India's seeded member Priya. */
public class DashboardActivityTest extends FlowTest {

    static final String PRIYA = "919876543210";

    @Test
    public void opensOnHomeAndEachTabShowsItsScreen() throws Exception {
        signIn(PRIYA);
        assertEquals(visited.toString(), DashboardActivity.class, at.getClass());
        DashboardActivity dashboard = (DashboardActivity) at;
        await(() -> dashboard.currentFragment instanceof HomeFragment && "640 points".equals(showing("txtPoint")) && "Priya".equals(showing("tvName")));
        assertEquals(5, dashboard.bottomNav.getMenu().size());
        step("viewMyCard");
        assertTrue(dashboard.currentFragment instanceof MyCardFragment && dashboard.currentFragment.isVisible());
        step("viewRewards");
        assertTrue(dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
        step("viewProfile");
        assertTrue(dashboard.currentFragment instanceof ProfileFragment && dashboard.currentFragment.isVisible());
    }

    /** IN-NEW-HOME: India's Home is the new home (kIsNewHomeUIEnabled, home config homeconfigv2); its points card's Redeem opens the rewards tab. */
    @Test
    public void theNewHomesRedeemOpensTheRewardsTab() throws Exception {
        signIn(PRIYA);
        await(() -> "Redeem".equals(showing("btnRedeem")) && "Choose the offers we send you".equals(showing("tvTitle")));
        step("btnRedeem");
        DashboardActivity dashboard = (DashboardActivity) at;
        assertEquals(R.id.viewRewards, dashboard.bottomNav.getSelectedItemId());
        assertTrue(dashboard.currentFragment instanceof MyRewardsFragment && dashboard.currentFragment.isVisible());
    }

    /** IN-PROFILE-CONFIG: My account's personal information shows the fields of India's profile config, with Priya's city. */
    @Test
    public void theProfileDetailsShowTheCountrysProfileConfig() throws Exception {
        signIn(PRIYA);
        step("viewProfile");
        step("cardEditProfile");
        step("title#1");
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
        assertEquals("City*", String.valueOf(((com.google.android.material.textfield.TextInputLayout) view("text_layout#2")).getHint()));
        assertEquals("Pune", ((TextView) view("edit_text#2")).getText().toString());
    }

    /** An earned badge that unlocks a promotion offers "Go to my card": it opens the dashboard on the My card tab. */
    @Test
    public void aBadgesGoToMyCardOpensTheMyCardTab() throws Exception {
        signIn(PRIYA);
        openByPush(PRIYA, "app://badge_cabinet");
        step("tvBadgeName#0");
        await(() -> { idle(); return "Chai stop".equals(showing("tvBadgeTitle")); });
        tapText("Go to my card");
        assertEquals(visited.toString(), DashboardActivity.class, at.getClass());
        DashboardActivity dashboard = (DashboardActivity) at;
        assertEquals(R.id.viewMyCard, dashboard.bottomNav.getSelectedItemId());
        assertTrue(dashboard.currentFragment instanceof MyCardFragment && dashboard.currentFragment.isVisible());
    }

    /** A web page link without its external flag (a push's call to action) opens its content page in the app. */
    @Test
    public void aWebPageLinkWithoutTheExternalFlagOpensItsPageInTheApp() throws Exception {
        signIn(PRIYA);
        openByPush(PRIYA, "app://webpage?url=privacy&title=Privacy");
        assertEquals(visited.toString(), WebViewActivity.class, at.getClass());
        assertEquals("privacy", at.getIntent().getStringExtra("selected_url"));
        await(() -> "Privacy Policy".equals(((TextView) view("title")).getText().toString()));
    }
}
