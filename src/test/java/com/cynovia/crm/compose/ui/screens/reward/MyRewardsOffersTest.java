package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.PromoRoutes;

/** REWARDS-OFFERS: the member's cached offer and benefit; the offer's button activates it at the stand-in;
 * the offer's card opens its details. */
@Config(qualifiers = "w360dp-h640dp")
public class MyRewardsOffersTest extends FlowTest {

    /**
     * Collects a fresh text list on every poll, so only the texts shown at that moment count.
     */
    private void shows(String... want) {
        await(() -> MyRewardsFragmentTest.texts(top(), new ArrayList<>()).containsAll(List.of(want)));
    }

    @Test
    public void theOfferIsActivatedAndTheCardsOpenTheirDetails() throws Exception {
        signIn("6281234567890");
        step("viewRewards");
        shows("OFFERS IN PROGRESS", "Coffee: buy one, get one free", "Activate", "YOUR MEMBER BENEFITS", "Double points on your birthday month");
        tapText("Activate");
        await(() -> "ACTIVE".equals(PromoRoutes.promotion("6281234567890", "9201").get("promotionStatus").getAsString()));
        shows("QR code");

        tapText("Coffee: buy one, get one free");
        assertTrue(visited.toString(), visited.contains(NewOfferDetailActivity.class.getName()));
    }
}
