package com.cynovia.crm.singapore.views.activities.loyaltyCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.cynovia.crm.singapore.views.activities.InfoActivity;

import org.junit.Test;

/** SG-LOYALTY-CARD: My account's loyalty card row opens it for a member who holds a club card (without one, the row opens onboarding). */
public class LoyaltyCardActivityTest extends FlowTest {

    /** My account's Loyalty card row tapped. */
    private void openLoyaltyRow() throws Exception {
        step("viewProfile");
        step("cardEditProfile");
        int row = 1;
        while (!"Loyalty card".equals(((TextView) view("title#" + row)).getText().toString())) row++;
        step("title#" + row);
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

    /** Mei links a club card from the row: the confirmation goes on to the dashboard, and the row then shows the card. */
    @Test
    public void aClubCardLinkedFromMyAccountIsThenShownThere() throws Exception {
        signIn("6591234567");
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
}
