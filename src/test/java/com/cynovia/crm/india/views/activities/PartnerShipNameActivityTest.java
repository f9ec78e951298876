package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cynovia.crm.FlowTest;

import org.junit.Before;
import org.junit.Test;

import stubs.StandInServer;

/** IN-PARTNERSHIP: India's member opens her membership from My account's partnership row; a code is looked up, checked against India's allowed series and redeemed. */
public class PartnerShipNameActivityTest extends FlowTest {

    /** Priya, seeded with a linked membership, which the app caches as she signs in. */
    private static final String MOBILE = DashboardActivityTest.PRIYA;
    private PartnerShipNameActivity partner;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("cardEditProfile");
        step("title#2");
        assertEquals(visited.toString(), PartnerShipNameActivity.class, at.getClass());
        partner = (PartnerShipNameActivity) at;
    }

    private void submit(String code) throws Exception {
        partner.binding.edPartnerShipCode.setText(code);
        step("upgrade_btn");
    }

    @Test
    public void aCodeOfIndiasSeriesIsRedeemedForTheMember() throws Exception {
        submit("MB4321");
        await(() -> MOBILE.equals(StandInServer.coupon("MB4321").has("redeemed_by") ? StandInServer.coupon("MB4321").get("redeemed_by").getAsString() : null));
    }

    @Test
    public void aCodeOfAnotherSeriesIsRefused() throws Exception {
        submit("MP1234");
        await(() -> partner.binding.edPartnerShipCodeLayout.getHelperText() != null);
        assertFalse(StandInServer.coupon("MP1234").has("redeemed_by"));
        assertEquals(partner, at);
    }

    /** A code the stand-in does not know is refused, and the screen's spinner stops. */
    @Test
    public void anUnknownCodeIsRefusedAndTheSpinnerStops() throws Exception {
        submit("ZZ0000");
        await(() -> partner.binding.edPartnerShipCodeLayout.getHelperText() != null);
        assertEquals("This membership code is not valid", String.valueOf(partner.binding.edPartnerShipCodeLayout.getHelperText()));
        assertEquals(android.view.View.GONE, partner.binding.progressLayout.getRoot().getVisibility());
    }
}
