package com.cynovia.crm.compose.ui.screens.reward;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The catalogue's "Redeem now" chip asks for the rewards up to the member's points (Budi's 800). */
@Config(qualifiers = "w360dp-h640dp")
public class CatalogueRedeemNowTest extends FlowTest {

    private List<String> texts() {
        return MyRewardsFragmentTest.texts(top(), new ArrayList<>());
    }

    @Test
    public void redeemNowLeavesOutTheRewardsAboveThePoints() throws Exception {
        signIn("6281234567890");
        step("viewRewards");
        tapText("Catalogue");
        await(() -> texts().containsAll(List.of("800 pts", "Redeem now", "Shopping voucher 50k", "Free coffee")));
        tapText("Redeem now");
        await(() -> !texts().contains("Shopping voucher 50k"));
        await(() -> texts().containsAll(List.of("Free coffee", "Windscreen wash")));
    }
}
