package com.cynovia.crm.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.HandlerActivity;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;

import org.junit.Test;

import stubs.StandInServer;

/** The frame every screen shares: the error screen. */
public class BaseActivityTest extends FlowTest {

    @Test
    public void anErrorWithoutAResponseReplacesTheScreenWithTheErrorScreen() throws Exception {
        pickCountry("Indonesia");
        step("btnContinue");
        // The country's CMS token runs out at the stand-in: the guest screen's config request is refused.
        StandInServer.advanceClock(7200);
        step("guestMode");
        assertEquals(visited.toString(), GuestViewActivity.class.getName(), visited.get(visited.size() - 2));
        assertEquals(HandlerActivity.class, at.getClass());
        assertTrue(at.findViewById(com.cynovia.crm.R.id.toolbar).isShown());
    }
}
