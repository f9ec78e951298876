package com.cynovia.crm.common.views.activities.membership_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;
import com.cynovia.crm.indonesia.views.activities.InfoActivity;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.StandInServer;

/** MEMBERSHIP-SELECT: the membership types from the CMS; a pick links or asks for a partner code. */
public class SelectMembershipActivityTest extends FlowTest {

    /** Seeded with onboarding pending: signing in leads into onboarding. */
    private static final String MOBILE = "6281388888888";

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        assertEquals(visited.toString(), com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity.class, at.getClass());
        step("btnToPartnership");
        assertEquals(visited.toString(), OBPartnerCodeActivity.class, at.getClass());
        // UnifiedOnBoardingActivity opens this screen in place of the partner code when the
        // country's config turns the membership flow on (the seeded countries leave it off).
        SelectMembershipActivity.launch(at);
        settle();
        assertEquals(SelectMembershipActivity.class, at.getClass());
        assertEquals("Member", ((TextView) view("tvTitle#0")).getText().toString());
        assertEquals("Partner programme", ((TextView) view("tvTitle#1")).getText().toString());
    }

    @Test
    public void aDirectSchemeCompletesTheOnboardingAtTheStandIn() throws Exception {
        step("tvTitle#0");
        await(() -> "completed".equals(field(MOBILE, "custom_fields", "onboarding")));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), field(MOBILE, "extended_fields", "onboarding_date"));
        assertEquals("Member", StandInServer.customer(MOBILE).getAsJsonArray("linkedPartnerPrograms").get(0).getAsJsonObject().get("partnerProgramName").getAsString());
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
