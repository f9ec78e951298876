package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/** OB-INTRO + OB-PARTNER-CODE: a newly registered Indonesian member is led to the partner-code step. */
public class OBPartnerCodeActivityTest extends FlowTest {

    private static final String MOBILE = "62877777777";

    /** Registers a new member; Indonesia's config asks for onboarding, so OB-INTRO follows. */
    private OBPartnerCodeActivity openPartnerCode() throws Exception {
        throughOtp("btnSignUp", "+62 877777777", MOBILE);
        RegistrationActivity form = (RegistrationActivity) at;
        List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
        rows.get(0).setText("Sari");
        rows.get(1).setText("Wijaya");
        rows.get(2).setText("sari.w@example.com");
        form.binding.nextBtn.performClick();
        settle();
        form.binding.subscriptionLayout.noBtn.performClick();
        await(() -> StandInServer.customer(MOBILE) != null);
        settle();
        assertTrue(visited.toString(), visited.contains(UnifiedOnBoardingActivity.class.getName()));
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
}
