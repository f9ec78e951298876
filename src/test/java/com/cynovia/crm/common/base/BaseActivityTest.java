package com.cynovia.crm.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.views.activities.HandlerActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The frame every screen shares: the error screen, the restart to the splash, rapid clicks. */
public class BaseActivityTest extends AppTest {

    @Test
    public void anErrorWithoutAResponseReplacesTheScreenWithTheErrorScreen() {
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen.handleApiError(null, false);
        assertTrue(screen.isFinishing());
        String next = started(screen);
        assertEquals(HandlerActivity.class.getName(), next);
        HandlerActivity error = Robolectric.buildActivity(HandlerActivity.class).setup().get();
        assertTrue(error.findViewById(com.cynovia.crm.R.id.toolbar).isShown());
    }

    @Test
    public void restartToSplashClearsTheTaskAndTheCountryChoice() {
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen.restartToSplash();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("country_selected", true));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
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
