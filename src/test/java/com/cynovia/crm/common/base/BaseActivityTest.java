package com.cynovia.crm.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.HandlerActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.splash.GuestViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubs.StandInServer;

/** The frame every screen shares: the error screen, rapid clicks. */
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

    @Test
    public void aSecondClickWithinTwoAndAHalfSecondsIsRapid() {
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(screen.isRapidClick());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isRapidClick());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(screen.isRapidClick());
    }
}
