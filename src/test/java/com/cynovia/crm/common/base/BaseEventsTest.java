package com.cynovia.crm.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.SettingsMenuActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.NoticeRoutes;
import stubs.StandInServer;

/**
 * BASE-EVENTS: what the backend tells the signed-in app opens the info screens (the Indonesian one
 * from the Indonesian dashboard, the common one from other screens): a new app version (force and
 * soft update), the risk team's fraud flag, a sign-in on another phone and a deleted account.
 */
public class BaseEventsTest extends FlowTest {

    private static final String BUDI = "6281234567890";

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The member leaves the app and comes back to it: the app checks the version and the member's status. */
    private void leaveAndComeBack() throws Exception {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
        settleAll();
    }

    /** Follows every screen the app starts until it starts no more (each open screen hears the events). */
    private void settleAll() throws Exception {
        Activity before;
        int opened = 0;
        do {
            before = at;
            settle();
        } while (at != before && ++opened < 30);
        assertTrue("the app keeps starting screens: " + visited, opened < 30);
    }

    private InfoScreens screen() {
        return (InfoScreens) at.getIntent().getSerializableExtra("screenType");
    }

    /** Another phone signs in with the member's number (its own device id) through the auth engine. */
    private static void signInOnAnotherPhone(String mobile) throws Exception {
        JsonObject session = post("/auth/v1/token/generate", "{\"mobile\":\"" + mobile + "\",\"deviceId\":\"another-phone\"}");
        String sessionId = session.getAsJsonObject("user").get("sessionId").getAsString();
        post("/auth/v1/otp/generate", "{\"mobile\":\"" + mobile + "\",\"sessionId\":\"" + sessionId + "\"}");
        JsonObject signedIn = post("/auth/v1/otp/validate", "{\"mobile\":\"" + mobile + "\",\"sessionId\":\"" + sessionId
                + "\",\"otp\":\"" + StandInServer.lastOtp(mobile) + "\"}");
        assertEquals(200, signedIn.getAsJsonObject("status").get("code").getAsInt());
    }

    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A version the app must have: the update screen (the dashboard's, started last, over settings) keeps the member; its button opens the store. */
    @Test
    public void aForcedUpdateKeepsTheMemberOnTheUpdateScreen() throws Exception {
        signIn(BUDI);
        step("CdGenericView");
        assertEquals(SettingsMenuActivity.class, at.getClass());
        NoticeRoutes.releaseVersions("id-standin-app", "9.0.0", "9.0.0");
        leaveAndComeBack();
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.FORCE_UPDATE, screen());
        assertEquals("Update available", text("lblTitleInfo"));
        assertEquals("Version 9 is here\n\nUpdate the app to keep collecting points.", text("lblDescriptionInfo"));
        assertEquals("Update the app", text("btnInfo"));
        at.onBackPressed();
        settle();
        assertFalse(at.isFinishing());
        view("btnInfo").performClick();
        Intent store = shadowOf(at).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + at.getPackageName(), store.getDataString());
        assertFalse(at.isFinishing());
    }

    /** A version the app may have: its update screen closes on "No, thank you", and is not shown again that day. */
    @Test
    public void aSoftUpdateIsDismissedAndNotAskedAgainThatDay() throws Exception {
        signIn(BUDI);
        NoticeRoutes.releaseVersions("id-standin-app", "0.0.1", "9.0.0");
        leaveAndComeBack();
        assertEquals(InfoScreens.SOFT_UPDATE, screen());
        assertEquals("Update available", text("lblTitleInfo"));
        assertEquals("No, thank you", text("btnCancel"));
        Activity prompt = at;
        step("btnCancel");
        assertTrue(prompt.isFinishing());
        int screens = visited.size();
        leaveAndComeBack();
        assertEquals(visited.toString(), screens, visited.size());
    }

    /** "Update the app" on that screen opens the store and closes the screen, with the result cancelled. */
    @Test
    public void aSoftUpdateOpensTheStoreAndClosesCancelled() throws Exception {
        signIn(BUDI);
        NoticeRoutes.releaseVersions("id-standin-app", "0.0.1", "9.0.0");
        leaveAndComeBack();
        assertEquals(InfoScreens.SOFT_UPDATE, screen());
        Activity prompt = at;
        view("btnInfo").performClick();
        assertEquals("market://details?id=" + prompt.getPackageName(), shadowOf(prompt).getNextStartedActivity().getDataString());
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prompt).getResultCode());
    }

    /** The risk team flags the member: back in the app, the fraud screen with the status's texts; OK signs out. */
    @Test
    public void aFraudFlagShowsTheFraudScreenAndSignsOut() throws Exception {
        signIn(BUDI);
        String token = AppPreferences.getString("authToken", null);
        NoticeRoutes.flagFraud(BUDI, "blocked", "Suspicious redemptions");
        leaveAndComeBack();
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.FRAUD_DETECTED, screen());
        assertEquals("Your account is on hold", text("lblTitleInfo"));
        assertEquals("Please call us on 1500 123 to use your account again.", text("lblDescriptionInfo"));
        step("btnInfo");
        assertEquals(SplashActivity.class, at.getClass());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
        await(() -> !tokenWorks(token));
    }

    /** The number signs in on another phone: the next call of this one finds its session ended (Indonesia's config: the info screen). */
    @Test
    public void aSignInOnAnotherPhoneSignsThisOneOut() throws Exception {
        signIn(BUDI);
        signInOnAnotherPhone(BUDI);
        step("CdGenericView");
        step("btnNotifications");
        settleAll();
        assertEquals(com.cynovia.crm.indonesia.views.activities.InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.MULTIPLE_LOGIN, screen());
        assertEquals("You are signed out", text("lblTitleInfo"));
        assertEquals("Your account was signed in on another device.", text("lblDescriptionInfo"));
        step("btnInfo");
        assertEquals(SplashActivity.class, at.getClass());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
    }

    /** Without the config's flag (Singapore) a sign-in elsewhere goes straight back to the splash. */
    @Test
    public void withoutTheFlagASignInElsewhereGoesToTheSplash() throws Exception {
        signIn("6591234567");
        signInOnAnotherPhone("6591234567");
        step("CdGenericView");
        step("btnNotifications");
        settleAll();
        assertEquals(SplashActivity.class, at.getClass());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
    }

    /** A member the CRM marks deleted: signed out at the dashboard, the deleted screen; its button closes the app. */
    @Test
    public void aDeletedAccountIsSignedOutOnTheDeletedScreen() throws Exception {
        signIn("6281311111111");
        settleAll();
        assertEquals(com.cynovia.crm.india.views.activities.InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.USER_DELETED, screen());
        assertEquals("This account has been deleted.", text("lblDescriptionInfo"));
        assertEquals("Got it", text("btnInfo"));
        assertFalse(AppPreferences.getBoolean("userLoggedIn", true));
        view("btnInfo").performClick();
        assertTrue(at.isFinishing());
    }
}
