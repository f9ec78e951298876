/*
 * Drives the account tab and the My account menu for one seeded member. The tests read the header
 * and the rows the config lists, and follow rows and the edit card to their screens. They also set
 * up an internet-capable network before opening the tab and read the app's static network flag.
 */
package com.cynovia.crm.common.views.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.ProfileListActivity;
import com.cynovia.crm.common.views.activities.profLoyaltyCard.ProfileCardFlowActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;

import org.junit.Test;

/** PROFILE-TAB, its menu rows (PROFILE-MENU), the My account menu and its card row (PROFILE-CARD-ROW). */
public class ProfileFragmentTest extends FlowTest {

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void theAccountTabShowsTheMemberAndTheRowsTheConfigLists() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        assertEquals("Budi", text("txtViewEditAcc"));
        assertEquals("View and edit your account", text("lblProfileEditTitle"));
        assertEquals("Transactions", text("lblProfileItem#1"));
        ((View) view("lblProfileItem#1").getParent()).performClick();
        assertEquals(ProfileListActivity.class.getName(), started(at));
        assertEquals("Personal information", text("lblProfileItem#0"));
        // Unlike the click above, step follows the launch, so the current class changes.
        step("lblProfileItem#0");
        assertEquals(ProfileDetailActivity.class, at.getClass());
    }

    @Test
    public void theEditCardOpensMyAccountWithTheSchemeAndTheCardRowStartsTheCardFlow() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        step("cardEditProfile");
        assertEquals(ProfileEditMenuActivity.class, at.getClass());
        assertEquals("My account", text("title#0"));
        assertEquals("Partnership programme", text("title#2"));
        assertEquals("Partner - Expires on 31-12-2027", text("subtitle#0"));
        assertEquals("Loyalty card", text("title#3"));
        // Budi holds no physical or club card yet, so the card row starts linking one.
        step("title#3");
        assertEquals(ProfileCardFlowActivity.class, at.getClass());
    }

    /** Opening the account tab while online leaves the app's network flag on. */
    @Test
    public void openingTheAccountTabWhileOnlineKeepsTheAppOnline() throws Exception {
        signIn("6281234567890");
        android.net.ConnectivityManager connectivity = at.getSystemService(android.net.ConnectivityManager.class);
        // The capabilities carry NET_CAPABILITY_INTERNET and are attached to the active network
        // before the tab opens, so its connectivity check sees the app online.
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
        step("viewProfile");
        org.junit.Assert.assertTrue(com.cynovia.crm.common.base.BaseActivity.isNetworkAvailable);
    }
}
