package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.PromoRoutes;

/** REWARDS-OFFERS: the member's cached offer and benefit; the offer's button activates it at the stand-in;
 * the cards open their details. */
@Config(qualifiers = "w360dp-h640dp")
public class MyRewardsOffersTest extends FlowTest {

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

        // A catalogue tile opens the reward's detail (the BonusLink balance goes along where BonusLink is on).
        android.app.Activity dashboard = at;
        tapText("Catalogue");
        shows("Free coffee");
        tapText("Free coffee");
        assertEquals(NewCatalogueDetailActivity.class, at.getClass());
        assertEquals("Free coffee", ((RewardList) at.getIntent().getParcelableExtra("catalogue")).getTitle());
        assertTrue(at.getIntent().hasExtra("blTotalPoints"));
        at = dashboard;
        tapText("Offers");
        shows("Coffee: buy one, get one free");
        tapText("Coffee: buy one, get one free");
        assertTrue(visited.toString(), visited.contains(NewOfferDetailActivity.class.getName()));
    }
}
