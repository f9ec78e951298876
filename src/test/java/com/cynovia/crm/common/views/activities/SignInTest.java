/*
 * Covers sign-in with a mobile number: number entry on the login screen, code checks on the OTP
 * screen, resend, lockout, accessibility text, and the session values stored in AppPreferences.
 * The helpers chain loginScreen and codeScreen so each test starts on a known screen.
 * StandInServer's OTP inbox and clock are read or advanced to produce right, wrong and expired
 * codes. The last test runs its own loopback HTTP server, which answers every path with a failure
 * body, and routes calls to it through ApiConfig.hostOverride. Afterwards it restores the host and
 * the AuthInterceptor refresh lock so later tests are unaffected.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.custom.CustomOtpView;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import stubs.StandInServer;

/** Sign-in with a mobile number and the SMS code, from the login screen to the country's dashboard. */
public class SignInTest extends FlowTest {

    /**
     * These are held as class names because the tests compare them with at.getClass().getName()
     * and with the visited record.
     */
    private static final String DASHBOARD = com.cynovia.crm.indonesia.views.activities.DashboardActivity.class.getName();
    private static final String INFO = com.cynovia.crm.indonesia.views.activities.InfoActivity.class.getName();

    /** Launcher -> Indonesia -> sign in: the login screen. */
    private void loginScreen() throws Exception {
        pickCountry("Indonesia");
        step("btnContinue");
        step("btnSignIn");
    }

    /** The login screen with the number typed and the code sent: the OTP screen. */
    private OTPActivity codeScreen(String typed) throws Exception {
        loginScreen();
        sendCode(typed);
        assertEquals(OTPActivity.class, at.getClass());
        return (OTPActivity) at;
    }

    private static String errorText(OTPActivity otp) {
        // Reads the message from the binding's toLayout field cast to a TextView. The
        // accessibility test reads its prompt from the same view.
        return ((TextView) otp.binding.toLayout).getText().toString();
    }

    @Test
    public void knownIndonesianNumberSignsInToTheDashboard() throws Exception {
        signIn("6281234567890");
        assertTrue(visited.toString(), visited.contains(DASHBOARD));
        // A successful sign-in leaves the flag, the number in its full international form, the
        // customer's id and a non-empty auth token in preferences.
        assertTrue(AppPreferences.getBoolean("userLoggedIn", false));
        assertEquals("6281234567890", AppPreferences.getString("mobileNumber", null));
        assertEquals("2001", AppPreferences.getCustomer().getUserId());
        assertFalse(AppPreferences.getString("authToken", "").isEmpty());
    }

    @Test
    public void numberMarkedAsFraudIsStoppedBeforeTheDashboard() throws Exception {
        signIn("6281299999999");
        assertEquals(INFO, at.getClass().getName());
        assertEquals(InfoScreens.FRAUD_DETECTED, at.getIntent().getSerializableExtra("screenType"));
        // Every screen still open hears the fraud event; none of them goes on to the dashboard.
        assertFalse(visited.toString(), visited.contains(DASHBOARD));
        // The fraud path leaves no signed-in flag behind.
        assertFalse(AppPreferences.getBoolean("userLoggedIn", false));
    }

    @Test
    public void tooManyCodesLockTheAccount() throws Exception {
        OTPActivity otp = codeScreen("+62 81234567890");
        // Loops while the OTP screen is still current, and each pass taps resend (the
        // edDDMMYYYYFrom view). The assertion caps the loop at five passes, so a screen that never
        // leaves fails instead of spinning.
        for (int sent = 1; at == otp; sent++) {
            assertTrue(sent <= 5);
            // Resend is enabled again once the code's timeout has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(otp.getTimeoutSeconds() + 1));
            otp.binding.edDDMMYYYYFrom.performClick();
            settle();
        }
        // Five codes in all, counting the one codeScreen sent, are in the inbox when the lock
        // screen replaces the OTP screen.
        assertEquals(5, StandInServer.otpInbox("6281234567890").size());
        assertEquals(InfoScreens.ACCOUNT_LOCKED, at.getIntent().getSerializableExtra("screenType"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheAppsMessage() throws Exception {
        OTPActivity otp = codeScreen("+62 81234567890");
        String right = StandInServer.lastOtp("6281234567890");
        // Picks a code that surely differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        enterCode(right.equals("000000") ? "111111" : "000000");
        assertEquals("That code is not right. Please try again.", errorText(otp));
        assertEquals(OTPActivity.class, at.getClass());
        assertFalse(AppPreferences.getBoolean("userLoggedIn", false));
    }

    @Test
    public void expiredCodeShowsTheExpiredText() throws Exception {
        OTPActivity otp = codeScreen("+62 81234567890");
        // Moves the server's clock an hour ahead, so the still-matching code is refused as timed
        // out.
        StandInServer.advanceClock(3600);
        enterCode(StandInServer.lastOtp("6281234567890"));
        assertEquals("That code has timed out. Please ask for a new one.", errorText(otp));
        assertEquals(OTPActivity.class, at.getClass());
    }

    @Test
    public void emptyOrInvalidNumberIsNotSubmitted() throws Exception {
        loginScreen();
        LoginActivity login = (LoginActivity) at;
        // Cases are empty text, the country prefix alone, a number starting with 7 after 62, and
        // one too short.
        for (String typed : new String[]{"", "+62 ", "+62 71234567890", "+62 8123"}) {
            ((TextView) view("edPhoneNumber")).setText(typed);
            step("generate_otp_btn");
            assertEquals(typed, LoginActivity.class, at.getClass());
            assertEquals("Please enter a valid mobile number", String.valueOf(((TextInputLayout) login.binding.icon).getHelperText()));
            // Non-digits are stripped to form the inbox key; no code may have been sent for any
            // case.
            assertTrue(typed, StandInServer.otpInbox(typed.replaceAll("\\D", "")).isEmpty());
        }
    }

    @Test
    public void resendSendsANewCode() throws Exception {
        OTPActivity otp = codeScreen("+62 81234567890");
        // codeScreen already sent one code, so a resend must make the inbox hold two.
        assertEquals(1, StandInServer.otpInbox("6281234567890").size());
        otp.binding.edDDMMYYYYFrom.performClick();
        settle();
        assertEquals(2, StandInServer.otpInbox("6281234567890").size());
        // Resend is disabled right after use; the lockout test waits out the timeout before each
        // tap for this reason.
        assertFalse(otp.binding.edDDMMYYYYFrom.isEnabled());
    }

    @Test
    public void confirmIsEnabledOnlyWithSixDigits() throws Exception {
        OTPActivity otp = codeScreen("+62 81234567890");
        CustomOtpView field = (CustomOtpView) otp.binding.fromLayout;
        // Five digits leave confirm (edDDMMYYYYTo) disabled, and the sixth enables it.
        field.setText("12345");
        assertFalse(otp.binding.edDDMMYYYYTo.isEnabled());
        field.setText("123456");
        assertTrue(otp.binding.edDDMMYYYYTo.isEnabled());
    }

    @Test
    public void codeAndNumberAreReadAloudDigitByDigit() throws Exception {
        OTPActivity otp = codeScreen("+62 81234567890");
        ((CustomOtpView) otp.binding.fromLayout).setText("123456");
        // Spaces between digits make a screen reader speak each digit. The label's own trailing
        // space plus the first digit's leading space give the double space after the colon.
        assertEquals("Code entered:  1 2 3 4 5 6 ", ((CustomOtpView) otp.binding.fromLayout).createAccessibilityNodeInfo().getText().toString());
        assertEquals("Enter the code sent to  + 6 2 8 1 2 3 4 5 6 7 8 9 0 ", ((TextView) otp.binding.toLayout).createAccessibilityNodeInfo().getText().toString());
    }

    /** A token refresh whose own reply says "expired" fails the refresh; the request still returns. */
    @Test
    public void aRefreshAnsweredExpiredLetsTheRequestReturn() throws Exception {
        // Port 0 binds a free port on loopback; the handler on "/" answers every request path.
        com.sun.net.httpserver.HttpServer expired = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        expired.createContext("/", exchange -> {
            // The reply is HTTP 200 with a JSON status of success false, code 1524 and an
            // auth-expired message.
            byte[] body = "{\"status\":{\"success\":false,\"code\":1524,\"message\":\"Auth token expired\"}}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        expired.start();
        String standIn = config.ApiConfig.hostOverride;
        config.ApiConfig.hostOverride = "http://127.0.0.1:" + expired.getAddress().getPort();
        try {
            java.util.concurrent.FutureTask<Integer> call = new java.util.concurrent.FutureTask<>(
                    () -> api.ApiFactory.createApi(config.ApiConfig.apiBaseUrl, true).fetchPointsExpired().execute().code());
            Thread caller = new Thread(call);
            caller.setDaemon(true);
            caller.start();
            // 200 is the HTTP status of the failure reply itself; the test only requires that the
            // request comes back.
            assertEquals(200, (int) call.get(20, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            config.ApiConfig.hostOverride = standIn;
            // A new fair semaphore with one permit replaces the lock, so the next test starts with
            // a free permit whatever the failed refresh left.
            api.AuthInterceptor.refreshLock = new java.util.concurrent.Semaphore(1, true);
            // stop(0) closes the server without waiting for open exchanges.
            expired.stop(0);
        }
    }
}
