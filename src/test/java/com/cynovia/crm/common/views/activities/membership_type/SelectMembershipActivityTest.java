package com.cynovia.crm.common.views.activities.membership_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;
import com.cynovia.crm.india.views.activities.InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.StandInServer;

/** MEMBERSHIP-SELECT: the membership types from the CMS; a pick links or asks for a partner code. */
public class SelectMembershipActivityTest extends FlowTest {

    /** A new India member: India's registration (kMembershipFlowEnabled) ends on the membership choice. */
    private static final String MOBILE = "919877777777";

    @Before
    public void open() throws Exception {
        register("India", "+91 9877777777", MOBILE, "15/08/1995");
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
        // The member allows notifications when asked. On the dashboard, Home greets her by her first name and, her date of
        // birth kept from the form, offers no birthday treat (once her points show) above her alerts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        step("btnInfo");
        await(() -> "Sari".equals(showing("tvName")) && "0 points".equals(showing("txtPoint")) && "Choose the offers we send you".equals(showing("tvTitle")));
        assertNull(showing("tvPaymentType"));
        assertEquals("1995-08-15 00:00:00", field(MOBILE, "extended_fields", "dob"));
        // My account shows her Classic membership, and its Edit details her first name and date of birth.
        step("viewProfile");
        step("cardEditProfile");
        assertTrue(showing("subtitle#0").startsWith("Classic - Expires on "));
        step("title#1");
        assertEquals("Edit details", showing("title"));
        assertEquals("Sari", showing("edit_text#0"));
        assertEquals("15/08/1995", showing("edit_text#-1"));
    }

    @Test
    public void aPartnerSchemeAsksForThePartnerCode() throws Exception {
        step("tvTitle#1");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
        assertTrue(at.getIntent().getBooleanExtra("fromMembershipScreen", false));
    }
}
