package com.cynovia.crm.singapore.views.activities.loyaltyCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.enums.PhysicalCardEnum;
import com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.cynovia.crm.singapore.views.activities.InfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.StandInServer;

/** SG-LOYALTY-CARD: a signed-in Singapore member links a migrated club card by its number. */
public class LoyaltyCardActivityTest extends FlowTest {

    private static final String MOBILE = "6591234567";

    /** The intent ProfileEditMenuActivity and DigitalCardDetailsCallback build (the flow under a null key). */
    private void openLoyaltyCard() throws Exception {
        open(new Intent(at, LoyaltyCardActivity.class).putExtra((String) null, PhysicalCardEnum.PROFILE_CLUB_FLOW));
    }

    private void enter(String number) throws Exception {
        throughOtp("Singapore", "btnSignIn", "+65 91234567", MOBILE);
        openLoyaltyCard();
        ((TextView) view("edCardNumber")).setText(number);
        step("btnNext");
    }

    /** My account's Loyalty card row tapped. */
    private void openLoyaltyRow() throws Exception {
        step("viewProfile");
        step("cardEditProfile");
        int row = 1;
        while (!"Loyalty card".equals(((TextView) view("title#" + row)).getText().toString())) row++;
        step("title#" + row);
    }

    /** Mei links a club card from the row: the confirmation goes on to the dashboard, and the row then shows the card. */
    @Test
    public void aClubCardLinkedFromMyAccountIsThenShownThere() throws Exception {
        signIn(MOBILE);
        openLoyaltyRow();
        assertEquals(UnifiedOnBoardingActivity.class, at.getClass());
        await(() -> { idle(); return "Link my card".contentEquals(((TextView) view("btnToMigrate")).getText()); });
        step("btnToMigrate");
        step("btnToProceed");
        ((TextView) view("edCardNumber")).setText("8800112233445566");
        step("btnConfirm");
        for (int i = 0; i < 5 && !(at instanceof InfoActivity); i++) settle();
        assertEquals(InfoScreens.SG_PROFILE_CARD_ADDED, at.getIntent().getSerializableExtra("screenType"));
        assertEquals("Your card is linked to your account", ((TextView) view("lblDescriptionInfo")).getText().toString());
        step("btnInfo");
        assertEquals(DashboardActivity.class, at.getClass());
        openLoyaltyRow();
        assertEquals(LoyaltyCardActivity.class, at.getClass());
        assertEquals("8800112233445566", ((TextView) view("edCardNumber")).getText().toString());
    }

    @Test
    public void aMigratedCardIsAttachedToTheMemberAndOnboarded() throws Exception {
        enter("88002468013");
        // lookup, customer update, attach, partner link and status change, one after another
        for (int i = 0; i < 5 && !(at instanceof InfoActivity); i++) settle();
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.CLUB_ADDED_FROM_PROFILE, at.getIntent().getSerializableExtra("screenType"));
        JsonObject card = StandInServer.customer(MOBILE).getAsJsonArray("cardDetails").get(0).getAsJsonObject();
        assertEquals("88002468013", card.get("cardNumber").getAsString());
        assertEquals("ONBOARDED", card.getAsJsonObject("statusInfo").get("label").getAsString());
        assertEquals("Your card is linked to your account", ((TextView) view("lblDescriptionInfo")).getText().toString());
    }

    /** Wei holds an onboarded club card: My account's loyalty card row shows it, read-only. */
    @Test
    public void aHeldClubCardIsShownReadOnlyFromMyAccount() throws Exception {
        signIn("6590002222");
        openLoyaltyRow();
        assertEquals(LoyaltyCardActivity.class, at.getClass());
        assertEquals("Card details", ((TextView) view("title")).getText().toString());
        assertEquals("8811000022224444", ((TextView) view("edCardNumber")).getText().toString());
        assertFalse(view("edCardNumber").isEnabled());
    }

    @Test
    public void aCardHeldByAnotherMemberIsRefused() throws Exception {
        enter("88001357911");
        assertEquals("This card is linked to another account", ((LoyaltyCardActivity) at).cardNumberLayout.getHelperText().toString());
        assertFalse(StandInServer.customer(MOBILE).has("cardDetails"));
    }
}
