package com.cynovia.crm.compose.ui.screens.reward;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** OFF-SEE-ALL: My card's "View all" opens the list of every offer of the member with the partner coupon. */
@Config(qualifiers = "w360dp-h640dp")
public class OffersSeeAllTest extends FlowTest {

    @Test
    public void viewAllListsTheOffersAndTheCoupon() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        tapText("View all");
        List<String> want = List.of("Coffee: buy one, get one free", "PARTNER OFFERS", "10% off at Kopi Kita");
        try {
            await(() -> MyRewardsFragmentTest.texts(top(), new ArrayList<>()).containsAll(want));
        } catch (AssertionError e) {
            throw new AssertionError(MyRewardsFragmentTest.texts(top(), new ArrayList<>()).toString());
        }
    }
}
