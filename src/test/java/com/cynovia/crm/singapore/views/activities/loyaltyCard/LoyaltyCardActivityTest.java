package com.cynovia.crm.singapore.views.activities.loyaltyCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

/** SG-LOYALTY-CARD: My account's loyalty card row opens it for a member who holds a club card (without one, the row opens onboarding). */
public class LoyaltyCardActivityTest extends FlowTest {

    /** Wei holds an onboarded club card: My account's loyalty card row shows it, read-only. */
    @Test
    public void aHeldClubCardIsShownReadOnlyFromMyAccount() throws Exception {
        signIn("6590002222");
        step("viewProfile");
        step("cardEditProfile");
        int row = 1;
        while (!"Loyalty card".equals(((TextView) view("title#" + row)).getText().toString())) row++;
        step("title#" + row);
        assertEquals(LoyaltyCardActivity.class, at.getClass());
        assertEquals("Card details", ((TextView) view("title")).getText().toString());
        assertEquals("8811000022224444", ((TextView) view("edCardNumber")).getText().toString());
        assertFalse(view("edCardNumber").isEnabled());
    }
}
