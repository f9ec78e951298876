package com.cynovia.crm.common.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.ReferAFriendActivity;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity;

import org.junit.Test;

/** HOME-FEED: the home tab's cards, in the order of the country's home config on the stand-in. */
public class HomeFragmentTest extends FlowTest {

    private String text(String id) {
        await(() -> view(id) != null);
        return ((TextView) view(id)).getText().toString();
    }

    /** HOME-POINTS: the member's balance; redeem opens the catalogue. */
    @Test
    public void thePointsCardShowsTheBalanceAndRedeemOpensTheCatalogue() throws Exception {
        signIn("6281234567890");
        assertEquals("800 points", text("txtPoint").trim());
        assertEquals("Your points balance", text("txtPointExpire"));
        assertEquals("Redeem points", text("tvReedemPoints"));
        view("llReedemPoints").performClick();
        assertEquals(CatalogueActivity.class.getName(), started(at));
    }

    /** HOME-REFERRAL: the card's title and subtitle; a tap opens refer-a-friend with the config's message. */
    @Test
    public void theReferralCardOpensReferAFriend() throws Exception {
        signIn("6591234567");
        assertEquals("Refer a friend and you both earn bonus points", text("lblReferTitleHome"));
        view("referralViewHome").performClick();
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(ReferAFriendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Join me and earn bonus points on your first fill-up.", next.getStringExtra("referMsg"));
    }
}
