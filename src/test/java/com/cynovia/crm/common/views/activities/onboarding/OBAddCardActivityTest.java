/*
 * Tests the club-card entry step of Singapore's onboarding, reached through
 * CardLinkFlowTest.openAddCard. confirmCard first checks that the field holds its pre-filled
 * prefix, then enters a full number and confirms. The tests check the member's record on the
 * server after a successful move, and the screen's title message when the card is unknown or
 * already moved. The last test covers the help sheet with its expandable question.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.StandInServer;

/** OB-ADD-CARD: an existing club card typed after its pre-filled prefix moves to the new member. */
public class OBAddCardActivityTest extends CardLinkFlowTest {

    private void confirmCard(String number) throws Exception {
        // This check runs before the text is replaced, so it fails if the prefix was not
        // pre-filled.
        assertEquals("8800", ((TextView) view("edCardNumber")).getText().toString());
        ((TextView) view("edCardNumber")).setText(number);
        // The button must be enabled for a full-length number, which separates an input problem
        // from a server refusal.
        assertTrue(view("btnConfirm").isEnabled());
        step("btnConfirm");
    }

    @Test
    public void aSeededClubCardMovesToTheMemberAndOnboardingIsDone() throws Exception {
        openAddCard();
        confirmCard("8800112233445566");
        assertEquals(com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        JsonObject member = StandInServer.customer(MOBILE);
        // The moved card appears first in the member's card details, and its points become the
        // member's balance.
        assertEquals("8800112233445566", member.getAsJsonArray("cardDetails").get(0).getAsJsonObject().get("cardNumber").getAsString());
        assertEquals(420, member.get("loyalty_points").getAsInt());
        // The contains check matches the exact compact JSON of the onboarding custom field, so
        // different spacing or key order would fail it.
        assertTrue(member.get("custom_fields").toString().contains("{\"name\":\"onboarding\",\"value\":\"completed\"}"));
    }

    @Test
    public void anUnknownCardIsRefusedWithTheAppsMessage() throws Exception {
        OBAddCardActivity add = openAddCard();
        confirmCard("8800000000000000");
        assertEquals(OBAddCardActivity.class, at.getClass());
        // The refusal text is the app's own message, and the member record gains no cardDetails at
        // all.
        assertEquals("Please check your card number", add.binding.title.getText().toString());
        assertTrue(!StandInServer.customer(MOBILE).has("cardDetails"));
    }

    @Test
    public void aCardMovedToAnotherMemberIsRefused() throws Exception {
        OBAddCardActivity add = openAddCard();
        confirmCard("8800998877665544");
        assertEquals(OBAddCardActivity.class, at.getClass());
        // This card already belongs to another member, so the step stays on this screen with that
        // message.
        assertEquals("This card is linked to another account", add.binding.title.getText().toString());
    }

    @Test
    public void havingTroubleShowsTheCardHelp() throws Exception {
        openAddCard();
        step("tvTrouble");
        assertEquals("Having trouble?", ((TextView) view("tvTitle")).getText().toString());
        // QUESTIONNAIRE: the description, and a question that opens on a tap to its answer; the title closes the sheet.
        assertEquals("Where to find your card number.", ((TextView) view("tvDescription")).getText().toString());
        android.widget.ExpandableListView questions = (android.widget.ExpandableListView) view("expandableListView");
        // Child 0 is the question row, and the tap at position 0 expands it so that child 1 shows
        // the answer.
        assertEquals("Where is my card number?", ((TextView) questions.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        idle();
        assertEquals("The 16 digits on the back of your card.", ((TextView) questions.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        step("tvTitle");
        // dialog returns null once tapping the title has closed the sheet.
        assertEquals(null, dialog());
    }
}
