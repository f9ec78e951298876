/*
 * Picks a country, continues and enters guest mode. The test checks the guest screen's action
 * text, title, and offer and reward counts, then checks that its two buttons open the login screen
 * in sign-in and sign-up modes.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;

import org.junit.Test;

/** GUEST-VIEW, GUEST-LISTS and GUEST-CLICKS: the guest config of the chosen country. */
public class GuestViewActivityTest extends FlowTest {

    @Test
    public void showsTheGuestOffersAndRewardsAndItsButtonsOpenSignInAndSignUp() throws Exception {
        pickCountry("Indonesia");
        step("btnContinue");
        step("guestMode");
        GuestViewActivity guest = (GuestViewActivity) at;
        // The counts are read only after the offers arrive, since the lists fill asynchronously.
        await(() -> guest.offersAdapter.getItemCount() > 0);
        assertEquals("Become a member", guest.binding.tvAction.getText().toString());
        assertEquals("Collect points every time you fill up.", guest.binding.titleView.getText().toString());
        assertEquals(1, guest.offersAdapter.getItemCount());
        assertEquals(2, guest.rewardsAdapter.getItemCount());
        guest.binding.subTitleView.performClick();
        settle();
        assertEquals(LoginActivity.class, at.getClass());
        // The subtitle view opens login with isLogin true. The default false makes a missing extra
        // fail.
        assertTrue(at.getIntent().getBooleanExtra("isLogin", false));
        // Back returns to the guest screen, so the guest reference kept above is still the one on
        // screen.
        at.onBackPressed();
        settle();
        guest.binding.barrierView.performClick();
        settle();
        assertEquals(LoginActivity.class, at.getClass());
        // The barrier view opens the same screen for sign-up, with isLogin false.
        assertFalse(at.getIntent().getBooleanExtra("isLogin", true));
    }
}
