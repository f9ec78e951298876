package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.RedeemRoutes;

/**
 * The catalogue's empty section: with no points, "Redeem now" finds no rewards and its button offers to clear the
 * filter. A class of its own, as the catalogue's tabs answer taps only in the first such test of a JVM.
 */
@Config(qualifiers = "w360dp-h640dp")
public class EmptyRewardsSectionTest extends FlowTest {

    private List<String> texts() {
        return MyRewardsFragmentTest.texts(top(), new ArrayList<>());
    }

    @Test
    public void redeemNowWithNoPointsOffersToClearTheFilter() throws Exception {
        signIn("6281234567890");
        RedeemRoutes.spend("6281234567890", 800);
        step("viewRewards");
        tapText("Catalogue");
        await(() -> texts().containsAll(List.of("Redeem now", "Free coffee")));
        tapText("Redeem now");
        await(() -> texts().contains("No rewards to redeem now"));
        assertTrue(texts().toString(), texts().contains("Clear filter"));
    }
}
