package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

/** OB-INTRO: the card images fill the first onboarding screen; its buttons link a card or skip. */
public class UnifiedOnBoardingActivityTest extends CardLinkFlowTest {

    @Test
    public void skipGoesToThePartnerCodeStep() throws Exception {
        openIntro();
        assertEquals("Link your loyalty card to keep your points.", ((TextView) view("bannerSubTitle")).getText().toString());
        assertEquals("Skip for now", ((TextView) view("btnToPartnership")).getText().toString());
        step("btnToPartnership");
        assertEquals(OBPartnerCodeActivity.class, at.getClass());
    }

    @Test
    public void withoutTheInfoPageLinkCardAddsTheCardStraightAway() throws Exception {
        registerInIndonesia();
        step("btnToMigrate");
        assertEquals(OBAddCardActivity.class, at.getClass());
    }
}
