package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;


import stubs.StandInServer;

/** OB-INTRO + OB-PARTNER-CODE: a newly registered Indonesian member is led to the partner-code step. */
public class OBPartnerCodeActivityTest extends FlowTest {

    private static final String MOBILE = "62877777777";

    /** Registers a new member; Indonesia's config asks for onboarding, so OB-INTRO follows; its skip leads here. */
    private OBPartnerCodeActivity openPartnerCode() throws Exception {
        register("Indonesia", "+62 877777777", MOBILE);
        assertEquals(visited.toString(), UnifiedOnBoardingActivity.class, at.getClass());
        step("btnToPartnership");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        OBPartnerCodeActivity code = (OBPartnerCodeActivity) at;
        await(() -> { idle(); return "Confirm".contentEquals(((TextView) code.binding.address).getText()); });
        return code;
    }

    @Test
    public void aSeededPartnerCodeIsRedeemedAndGoesOn() throws Exception {
        openPartnerCode();
        ((TextView) view("edPartnerShipCode")).setText("MP1234");
        step("btnConfirm");
        assertEquals(MOBILE, StandInServer.coupon("MP1234").get("redeemed_by").getAsString());
        assertNotEquals(visited.toString(), OBPartnerCodeActivity.class, at.getClass());
    }

    @Test
    public void anUnknownCodeIsRefusedWithTheAppsMessage() throws Exception {
        OBPartnerCodeActivity code = openPartnerCode();
        ((TextView) view("edPartnerShipCode")).setText("ZZ0000");
        step("btnConfirm");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        assertEquals("This partnership code is not valid", String.valueOf(((TextInputLayout) code.binding.navigationView).getHelperText()));
    }

    /** A push link opens the partner-code step for Budi; Indonesia's config (kCanResetToDefaultProgram) offers "I don't have a partner code", which goes back to My account. */
    @Test
    public void withoutACodeTheHomesPartnerCodeGoesBackToMyAccount() throws Exception {
        signIn("6281234567890");
        openByPush("6281234567890", "app://partner_code");
        assertEquals(visited.toString(), OBPartnerCodeActivity.class, at.getClass());
        await(() -> { idle(); return "I don't have a partner code".equals(showing("tvSkip")); });
        step("tvSkip");
        assertEquals(visited.toString(), ProfileEditMenuActivity.class, at.getClass());
        // His partner programme stays as it was.
        assertEquals("Partner - Expires on 31-12-2027", showing("subtitle#0"));
    }
}
