package com.cynovia.crm.india.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.helper.AppPreferences;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.StandInServer;

/** IN-PARTNERSHIP: a partnership code looked up, checked against the allowed series and redeemed. */
public class PartnerShipNameActivityTest extends SignedInTest {

    private static final String MOBILE = "6281234567890";
    private PartnerShipNameActivity partner;

    @Before
    public void open() {
        signIn("Indonesia", MOBILE);
        AppPreferences.saveString("cachedSchemeName", "Member");
        partner = Robolectric.buildActivity(PartnerShipNameActivity.class).setup().get();
    }

    private void submit(String code) {
        partner.binding.edPartnerShipCode.setText(code);
        partner.binding.upgradeBtn.performClick();
    }

    @Test
    public void aCodeOfAnAllowedSeriesIsRedeemedForTheMember() {
        submit("MP1234");
        await(() -> MOBILE.equals(StandInServer.coupon("MP1234").has("redeemed_by") ? StandInServer.coupon("MP1234").get("redeemed_by").getAsString() : null));
        assertFalse(partner.isFinishing());
    }

    @Test
    public void aCodeOfAnotherSeriesIsRefused() {
        submit("OT9999");
        await(() -> partner.binding.edPartnerShipCodeLayout.getHelperText() != null);
        assertEquals(S4_2.p("sh_partnership_code_invalid"), partner.binding.edPartnerShipCodeLayout.getHelperText().toString());
        assertFalse(StandInServer.coupon("OT9999").has("redeemed_by"));
    }

    @Test
    public void aCodeAlreadyRedeemedIsRefused() {
        submit("MP1234");
        await(() -> StandInServer.coupon("MP1234").has("redeemed_by"));
        partner.binding.edPartnerShipCodeLayout.setHelperText(null);
        submit("MP1234");
        await(() -> partner.binding.edPartnerShipCodeLayout.getHelperText() != null);
        assertEquals(S4_2.p("sh_partnership_code_invalid"), partner.binding.edPartnerShipCodeLayout.getHelperText().toString());
    }
}
