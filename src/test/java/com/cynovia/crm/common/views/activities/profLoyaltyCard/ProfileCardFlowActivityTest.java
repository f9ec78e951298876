/*
 * Drives Budi through the Loyalty card row of My account in a single test. It signs in and opens
 * the card chooser, then enters a number the server does not know, then a valid one. It checks the
 * success screen and StandInServer's records, returns to the row (which now leads to the card
 * details) and removes the card. The physicalCards helper reads StandInServer's customer record,
 * so each step is checked against server state as well as the screen.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.indonesia.views.activities.InfoActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;

import org.junit.Test;

import stubs.StandInServer;

/**
 * The Loyalty card row of My account: CARD-FLOW-CHOOSER, CARD-ENTER (an unknown number, then a
 * member card attached: PHYSICAL-CARD-ACTION), CARD-DETAIL and CARD-REMOVE.
 */
public class ProfileCardFlowActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";
    /**
     * The full card number, including the leading 7 that the entry field supplies as its prefix;
     * only the remaining digits are typed.
     */
    private static final String CARD = "71234567890123456";

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The physical cards the stand-in holds on the member. */
    private static String physicalCards() {
        // Concatenates the number of every PHYSICAL entry and skips cards of any other type, so
        // one linked card gives exactly its number and none gives the empty string.
        StringBuilder held = new StringBuilder();
        for (JsonElement c : StandInServer.customer(MOBILE).getAsJsonArray("cardDetails")) {
            if (c.getAsJsonObject().get("type").getAsString().equals("PHYSICAL")) held.append(c.getAsJsonObject().get("cardNumber").getAsString());
        }
        return held.toString();
    }

    @Test
    public void aShellGoCardIsAttachedShownAndRemoved() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("cardEditProfile");
        step("title#3");
        // Budi holds neither a club card nor a member card: both ways are offered.
        assertEquals(ProfileCardFlowActivity.class, at.getClass());
        // The banner's texts come with the card images, which the screen fetches once it is open.
        await(() -> !text("bannerTitle").isEmpty());
        assertEquals("Link your club card or your member card to collect points", text("bannerTitle"));
        assertEquals("Link now", text("btn_club_smart"));
        assertEquals("Member card", text("btn_shell_go"));
        step("btn_shell_go");

        assertEquals(EnterCardNumberActivity.class, at.getClass());
        assertEquals("7", ((TextInputLayout) view("edCardNumberLayout")).getPrefixText().toString());
        ((TextView) view("edCardNumber")).setText("9999999999999999");
        step("btnNext");
        // A number StandInServer does not know keeps the entry screen open with a helper message
        // instead of attaching a card.
        assertEquals("We couldn't find this card", ((TextInputLayout) view("edCardNumberLayout")).getHelperText().toString());
        ((TextView) view("edCardNumber")).setText(CARD.substring(1));
        step("btnNext");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.PROFILE_CARD_ADDED, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Congratulations", text("lblTitleInfo"));
        assertEquals("Your card is added to your account", text("lblDescriptionInfo"));
        assertEquals("Go on", text("btnInfo"));
        // Both sides of the link are checked: the member's cardDetails and the card's own
        // linked_to.
        assertEquals(CARD, physicalCards());
        assertEquals(MOBILE, StandInServer.physicalCard(CARD).get("linked_to").getAsString());

        // Back to My account; the card row now leads to the card's details.
        step("btnInfo");
        assertEquals(ProfileEditMenuActivity.class, at.getClass());
        step("title#3");
        assertEquals("Change member card", text("btn_shell_go"));
        step("btn_shell_go");
        assertEquals(PhysicalCardDetailActivity.class, at.getClass());
        assertEquals(CARD, text("edCardNumber"));
        step("remove_card");

        assertEquals(RemoveCardActivity.class, at.getClass());
        assertEquals("Are you sure?", text("lblTitleInfo"));
        step("btnInfo");
        assertEquals(InfoScreens.CARD_REMOVED_SUCCESSFULLY, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Card removed", text("lblTitleInfo"));
        assertEquals("Your card is no longer linked to your account", text("lblDescriptionInfo"));
        // After removal the member holds no physical card, and the card is still found at
        // StandInServer but its linked_to is empty.
        assertEquals("", physicalCards());
        assertEquals("", StandInServer.physicalCard(CARD).get("linked_to").getAsString());
    }
}
