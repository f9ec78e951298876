/*
 * Signs a member in by mobile number, opens the My card screen and reads the texts its header
 * shows. Each test waits for a text that shows the card has loaded, then checks whether the linked
 * partner programme is named.
 */
package com.cynovia.crm.common.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** BASE-LOYALTY: after sign in, the loyalty details name the member's linked partner programme on the My card header. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoyaltyDetailsTest extends FlowTest {

    /**
     * Waits until the top screen's texts contain the expected one, then reads them again. Reading
     * too early could see a card that is still loading.
     */
    private List<String> myCard(String mobile, String shown) throws Exception {
        signIn(mobile);
        step("viewMyCard");
        await(() -> composeTexts(top(), new ArrayList<>()).contains(shown));
        return composeTexts(top(), new ArrayList<>());
    }

    @Test
    public void theLinkedPartnerProgrammeShowsOnMyCard() throws Exception {
        List<String> texts = myCard("6281234567890", "Partner");
        assertTrue(texts.toString(), texts.contains("Partner"));
    }

    @Test
    public void aMemberWithoutAPartnerProgrammeSeesNone() throws Exception {
        // The empty-state line marks a loaded card, so the missing "Partner" below is checked only
        // once the header is drawn.
        List<String> texts = myCard("6281355555555", "Your rewards show here");
        assertTrue(texts.toString(), texts.contains("Your rewards show here"));
        assertFalse(texts.toString(), texts.contains("Partner"));
    }
}
