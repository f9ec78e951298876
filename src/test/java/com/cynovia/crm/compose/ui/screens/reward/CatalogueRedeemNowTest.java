package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertFalse;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.RedeemRoutes;

/**
 * The catalogue's "Redeem now" chip asks for the rewards up to the member's BonusLink points, which follow his
 * points (Budi's 800, less 300 spent at a till); Indonesia's catalogue has no airline miles.
 */
@Config(qualifiers = "w360dp-h640dp")
public class CatalogueRedeemNowTest extends FlowTest {

    private List<String> texts() {
        return MyRewardsFragmentTest.texts(top(), new ArrayList<>());
    }

    @Test
    public void redeemNowLeavesOutTheRewardsAboveThePoints() throws Exception {
        signIn("6281234567890");
        RedeemRoutes.spend("6281234567890", 300);
        step("viewRewards");
        tapText("Catalogue");
        await(() -> texts().containsAll(List.of("500 pts", "Redeem now", "Shopping voucher 50k", "Free coffee")));
        tapText("Redeem now");
        await(() -> !texts().contains("Windscreen wash"));
        await(() -> texts().containsAll(List.of("Free coffee", "Travel mug")));
        assertFalse(texts().toString(), texts().contains("Mabuhay Miles"));
    }
}
