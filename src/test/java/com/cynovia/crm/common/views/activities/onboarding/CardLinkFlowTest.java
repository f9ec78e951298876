package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;


import stubs.StandInServer;

/**
 * A new member, registered through the app, led into linking an existing card: in Singapore (the
 * "loyaltycard" migration, with its info page) or in Indonesia (the "clubsmart" migration, none).
 */
public abstract class CardLinkFlowTest extends FlowTest {

    protected static final String MOBILE = "6581112222";
    protected static final String ID_MOBILE = "62871111111";

    /** Registers a new Singapore member; Singapore's config asks for onboarding, so OB-INTRO follows. */
    protected UnifiedOnBoardingActivity openIntro() throws Exception {
        register("Singapore", "+65 81112222", MOBILE);
        assertEquals(visited.toString(), UnifiedOnBoardingActivity.class, at.getClass());
        await(() -> { idle(); return "Link my card".contentEquals(((TextView) view("btnToMigrate")).getText()); });
        return (UnifiedOnBoardingActivity) at;
    }

    /** Registers a new Indonesian member; Indonesia's config asks for onboarding, so OB-INTRO follows. */
    protected UnifiedOnBoardingActivity registerInIndonesia() throws Exception {
        register("Indonesia", "+62 871111111", ID_MOBILE);
        assertEquals(visited.toString(), UnifiedOnBoardingActivity.class, at.getClass());
        await(() -> { idle(); return "Link now".contentEquals(((TextView) view("btnToMigrate")).getText()); });
        return (UnifiedOnBoardingActivity) at;
    }

    /** OB-INTRO -> link card -> migration info -> proceed. */
    protected OBAddCardActivity openAddCard() throws Exception {
        openIntro();
        step("btnToMigrate");
        Activity info = at;
        step("btnToProceed");
        assertEquals(OBAddCardActivity.class, at.getClass());
        assertTrue(info.isFinishing());
        return (OBAddCardActivity) at;
    }
}
