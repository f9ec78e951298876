/*
 * Checks that on the onboarding intro, reached by an Indonesian registration, the link-card button
 * opens the add-card screen straight away, with no info page between.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** OB-INTRO: its link-card button (its skip: OBPartnerCodeActivityTest). */
public class UnifiedOnBoardingActivityTest extends CardLinkFlowTest {

    @Test
    public void withoutTheInfoPageLinkCardAddsTheCardStraightAway() throws Exception {
        registerInIndonesia();
        step("btnToMigrate");
        assertEquals(OBAddCardActivity.class, at.getClass());
    }
}
