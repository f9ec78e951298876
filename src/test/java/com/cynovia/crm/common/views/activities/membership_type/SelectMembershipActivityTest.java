package com.cynovia.crm.common.views.activities.membership_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.onboarding.LinkPhysicalCardActivity;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;
import com.cynovia.crm.india.views.activities.InfoActivity;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.StandInServer;

/** MEMBERSHIP-SELECT: the membership types from the CMS; a pick links or asks for a partner code. */
public class SelectMembershipActivityTest extends FlowTest {

    /** A new India member: India's registration ends on card linking, whose Skip opens the membership choice. */
    private static final String MOBILE = "919877777777";

    @Before
    public void open() throws Exception {
        register("India", "+91 9877777777", MOBILE);
        step("tvSkip");
        // The form left the vehicle out: India asks for it next.
        pick("ddVehicle", 0);
        step("btnNextVehicle");
        assertEquals(visited.toString(), LinkPhysicalCardActivity.class, at.getClass());
        step("tvSkip");
        assertEquals(visited.toString(), SelectMembershipActivity.class, at.getClass());
        assertEquals("Classic", ((TextView) view("tvTitle#0")).getText().toString());
        assertEquals("Pro", ((TextView) view("tvTitle#1")).getText().toString());
    }

    @Test
    public void aDirectSchemeCompletesTheOnboardingAtTheStandIn() throws Exception {
        step("tvTitle#0");
        await(() -> "completed".equals(field(MOBILE, "custom_fields", "onboarding")));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), field(MOBILE, "extended_fields", "onboarding_date"));
        assertEquals("Classic", StandInServer.customer(MOBILE).getAsJsonArray("linkedPartnerPrograms").get(0).getAsJsonObject().get("partnerProgramName").getAsString());
        settle();
        assertEquals(visited.toString(), InfoActivity.class, at.getClass());
    }

    @Test
    public void aPartnerSchemeAsksForThePartnerCode() throws Exception {
        step("tvTitle#1");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        assertTrue(at.getIntent().getBooleanExtra("fromMembershipScreen", false));
    }
}
