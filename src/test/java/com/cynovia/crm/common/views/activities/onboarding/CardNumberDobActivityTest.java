/*
 * Checks the date-of-birth step that follows card entry in Indonesia's onboarding. openDob
 * registers a new member, submits a full club card number on the card screen, and checks that the
 * step received both that number and the club flow. enter types a date and submits it. Each test
 * then checks one of two outcomes: the card now sits in the member's record on the server, or a
 * refusal message appears in the layout's helper text.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import stubs.StandInServer;

/** OB-CARD-DOB: a club card of the "clubsmart" migration is moved once its date of birth is confirmed. */
public class CardNumberDobActivityTest extends CardLinkFlowTest {

    /** With the "clubsmart" migration the card number entered on OB-ADD-CARD leads to the date-of-birth step. */
    private CardNumberDobActivity openDob() throws Exception {
        registerInIndonesia();
        // btnToMigrate opens card entry, which starts pre-filled with the prefix checked next.
        step("btnToMigrate");
        assertEquals("8811", ((TextView) view("edCardNumber")).getText().toString());
        ((TextView) view("edCardNumber")).setText("8811223344556677");
        step("btnConfirm");
        assertEquals(CardNumberDobActivity.class, at.getClass());
        CardNumberDobActivity dob = (CardNumberDobActivity) at;
        assertEquals(PartnerEnum.ONBOARD_CLUB_FLOW, dob.getFlow());
        assertEquals("8811223344556677", dob.getClubCardNumber());
        return dob;
    }

    private void enter(String date) throws Exception {
        ((TextView) view("edDDMMYYYYReg")).setText(date);
        // Asserting the button is enabled first keeps a rejected input apart from a refusal after
        // submit.
        assertTrue(view("btnNextRegName").isEnabled());
        step("btnNextRegName");
    }

    @Test
    public void theRegisteredDateOfBirthMovesTheClubCard() throws Exception {
        openDob();
        enter("21/07/1988");
        // Success means the Indonesian info screen with the onboarding-success type, with the card
        // listed first in the member's card details.
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.ON_BOARDING_SUCCESSFULLY, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("8811223344556677", StandInServer.customer(ID_MOBILE).getAsJsonArray("cardDetails").get(0).getAsJsonObject().get("cardNumber").getAsString());
    }

    @Test
    public void anotherDateOfBirthIsRefused() throws Exception {
        CardNumberDobActivity dob = openDob();
        // A date one day off from the registered one stays on this screen, with the mismatch
        // message in the helper text.
        enter("22/07/1988");
        assertEquals(CardNumberDobActivity.class, at.getClass());
        assertEquals("The details do not match our records. Please contact customer service.", String.valueOf(((TextInputLayout) dob.binding.toLayout).getHelperText()));
    }

    @Test
    public void aDateInAFutureYearIsRefused() throws Exception {
        CardNumberDobActivity dob = openDob();
        // A well-formed date in a future year is refused with the validity message rather than the
        // mismatch one.
        enter("01/01/2999");
        assertEquals(CardNumberDobActivity.class, at.getClass());
        assertEquals("Please enter a valid date of birth", String.valueOf(((TextInputLayout) dob.binding.toLayout).getHelperText()));
    }
}
