package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertFalse;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Offers tab of a member without promotions: "Back to top" shows only once the list is scrolled. */
@Config(qualifiers = "w360dp-h640dp")
public class MyRewardsEmptyOffersTest extends FlowTest {

    @Test
    public void anEmptyOffersTabShowsNoBackToTop() throws Exception {
        signIn("6281355555555");
        step("viewRewards");
        await(() -> MyRewardsFragmentTest.texts(top(), new ArrayList<>()).containsAll(List.of("Offers", "Catalogue", "Badges")));
        scrollToText("Back to top");
        List<String> shown = MyRewardsFragmentTest.texts(top(), new ArrayList<>());
        assertFalse(shown.toString(), shown.contains("Back to top") || shown.contains("OFFERS IN PROGRESS"));
    }
}
