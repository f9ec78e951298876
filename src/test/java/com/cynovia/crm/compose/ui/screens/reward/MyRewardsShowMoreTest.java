/*
 * Signs in a member whose offers section holds three offers and waits for Show more. It checks
 * that exactly two of the three show, then taps Show more and waits for all three with Show more
 * gone.
 */
package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A section with more than two offers shows two and "Show more", which shows them all. */
@Config(qualifiers = "w360dp-h640dp")
public class MyRewardsShowMoreTest extends FlowTest {

    private final List<String> offers = List.of("Car wash at half price", "Free air and water check", "Snack deal: two for one");

    private List<String> texts() {
        return MyRewardsFragmentTest.texts(top(), new ArrayList<>());
    }

    @Test
    public void showMoreShowsTheThirdOffer() throws Exception {
        signIn("6281344444444");
        step("viewRewards");
        await(() -> texts().contains("Show more"));
        List<String> shown = texts();
        // Keeps only the listed offer names in this copy, so the size counts offers shown; a name
        // shown twice would count twice.
        shown.retainAll(offers);
        assertEquals(shown.toString(), 2, shown.size());
        tapText("Show more");
        await(() -> texts().containsAll(offers));
        assertFalse(texts().contains("Show more"));
    }
}
