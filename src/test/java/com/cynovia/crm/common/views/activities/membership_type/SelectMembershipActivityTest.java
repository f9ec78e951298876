package com.cynovia.crm.common.views.activities.membership_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.cynovia.crm.SignedInTest;
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeItem;
import com.cynovia.crm.common.views.activities.onboarding.OBPartnerCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** MEMBERSHIP-SELECT: the membership types from the CMS; a pick links or asks for a partner code. */
public class SelectMembershipActivityTest extends SignedInTest {

    private static final String MOBILE = "6281234567890";
    private SelectMembershipActivity select;

    @Before
    public void open() {
        signIn("Indonesia", MOBILE);
        SelectMembershipActivity.launch(splash);
        select = Robolectric.buildActivity(SelectMembershipActivity.class, awaitScreenIntent(splash)).setup().get();
        await(() -> select.adapter.items.size() == 2);
    }

    @Test
    public void aDirectSchemeCompletesTheOnboardingAtTheStandIn() {
        MembershipTypeItem member = (MembershipTypeItem) select.adapter.items.get(0);
        assertEquals("Member", member.getSchemeName());
        MembershipViewHolder.handleItemClick(select, member);
        await(() -> select.isFinishing());
        assertEquals("completed", field(MOBILE, "custom_fields", "onboarding"));
        assertNotNull(field(MOBILE, "extended_fields", "onboarding_date"));
        assertNotNull(awaitScreen(select));
    }

    @Test
    public void aPartnerSchemeAsksForThePartnerCode() {
        MembershipViewHolder.handleItemClick(select, (MembershipTypeItem) select.adapter.items.get(1));
        assertEquals(OBPartnerCodeActivity.class.getName(), awaitScreen(select));
        assertFalse(select.isFinishing());
    }
}
