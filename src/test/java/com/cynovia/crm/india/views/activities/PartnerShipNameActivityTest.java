package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;

import org.junit.Before;
import org.junit.Test;

import stubs.StandInServer;

/** IN-PARTNERSHIP: a partnership code looked up, checked against the allowed series and redeemed. */
public class PartnerShipNameActivityTest extends FlowTest {

    /** Seeded with a linked partner programme, which the app caches as it signs in. */
    private static final String MOBILE = "6281234567890";
    private PartnerShipNameActivity partner;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        // The app's country navigation opens this screen for India, which the seed does not list.
        w0_2.e(at, "india", "Partner", PartnerEnum.PROFILE_PARTNER);
        settle();
        partner = (PartnerShipNameActivity) at;
    }

    private void submit(String code) throws Exception {
        partner.binding.edPartnerShipCode.setText(code);
        step("upgrade_btn");
    }

    @Test
    public void aCodeOfAnAllowedSeriesIsRedeemedForTheMember() throws Exception {
        submit("MP1234");
        await(() -> MOBILE.equals(StandInServer.coupon("MP1234").has("redeemed_by") ? StandInServer.coupon("MP1234").get("redeemed_by").getAsString() : null));
    }

    @Test
    public void aCodeOfAnotherSeriesIsRefused() throws Exception {
        submit("OT9999");
        await(() -> partner.binding.edPartnerShipCodeLayout.getHelperText() != null);
        assertEquals("This partnership code is not valid", partner.binding.edPartnerShipCodeLayout.getHelperText().toString());
        assertFalse(StandInServer.coupon("OT9999").has("redeemed_by"));
    }

    @Test
    public void aCodeAlreadyRedeemedIsRefused() throws Exception {
        submit("MP5678");
        await(() -> partner.binding.edPartnerShipCodeLayout.getHelperText() != null);
        assertEquals("This partnership code is not valid", partner.binding.edPartnerShipCodeLayout.getHelperText().toString());
        assertEquals("6281377777777", StandInServer.coupon("MP5678").get("redeemed_by").getAsString());
    }
}
