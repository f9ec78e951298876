package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;

import org.junit.Test;

/** STATION-REWARDS, STATION-REWARDS-BUILD: the offers of the member's nearest station, from the home tab's station card. */
public class StationRewardsActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Signed in by Station Kuningan, location allowed: Home's nearest station card opens it. */
    private void toKuningan(String mobile) throws Exception {
        signIn(mobile);
        locateAt(-6.2250, 106.8300);
        allowLocation();
        await(() -> "Station Kuningan".equals(text("lblStationNameHome")));
        step("cardStationHome");
    }

    /** The station's offers are the member's offers limited to it, asked for by its till. */
    @Test
    public void theNearestStationListsTheOffersAtIt() throws Exception {
        toKuningan("6281234567890");
        assertEquals(StationDetailsActivity.class, at.getClass());
        assertEquals("View offers at this station", text("text"));
        step("view_offers");
        assertEquals(StationRewardsActivity.class, at.getClass());
        assertEquals("Station offers", text("title"));
        assertEquals("Station Kuningan", text("station_name"));
        assertEquals("0.5 km", text("distance"));
        assertEquals("Offers at this station", text("lblRewards"));
        RecyclerView list = (RecyclerView) view("listRewardsMyCard");
        await(() -> list.getAdapter().getItemCount() > 0);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Coffee: buy one, get one free", text("tvTitleAllOffers"));
        assertFalse(view("empty_rewards_view").isShown());
    }

    /** Wati's running milestone is a locked offer at the station; its detail shows her progress. */
    @Test
    public void aMilestoneIsALockedOfferWithItsTracker() throws Exception {
        toKuningan("6281344444444");
        step("view_offers");
        RecyclerView list = (RecyclerView) view("listRewardsMyCard");
        await(() -> list.getAdapter().getItemCount() > 0);
        idle();
        assertEquals("Fill up 4 times, get a free car wash", text("tvTitleAllOffers"));
        assertFalse(view("btnRedeemAllOffers").isShown());
        step("tvTitleAllOffers");
        assertEquals(NewOfferDetailActivity.class, at.getClass());
        await(() -> "3 more fill-ups to your reward".equals(text("tvRemainingTextOD")));
        assertEquals("1.00/4.00", text("tvTrackerTextOD"));
    }
}
